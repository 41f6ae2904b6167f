package com.calritia.app.bsafe.domain.premium;

/**
 * The form that completes a premium subscription: the chosen security question and its codeword.
 */
public class CompleteSubscriptionForm {

	private String question;
	private String codeword;

	public String getQuestion() {
		return question;
	}

	public void setQuestion(String question) {
		this.question = question;
	}

	public String getCodeword() {
		return codeword;
	}

	public void setCodeword(String codeword) {
		this.codeword = codeword;
	}
}
