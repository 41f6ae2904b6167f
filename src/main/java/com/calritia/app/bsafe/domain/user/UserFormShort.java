/*
 * Copies the first name, last name and email out of a UserAccount and pairs them with a chosen
 * gender, giving a fixed set of identity fields with getters only.
 */
package com.calritia.app.bsafe.domain.user;

import com.calritia.app.bsafe.domain.UserAccount;
import com.calritia.app.bsafe.enums.GenderEnum;

/**
 * The short user form of the premium flow: the identity fields the user confirmed.
 */
public class UserFormShort {

	private String firstName;
	private String lastName;
	private String email;
	private GenderEnum gender;

	/**
	 * Reads the account once, so later changes to it are not reflected here. A null account
	 * throws.
	 */
	public UserFormShort(UserAccount account, GenderEnum gender) {
		this.firstName = account.getFirstName();
		this.lastName = account.getLastName();
		this.email = account.getEmail();
		this.gender = gender;
	}

	public String getFirstName() {
		return firstName;
	}

	public String getLastName() {
		return lastName;
	}

	public String getEmail() {
		return email;
	}

	public GenderEnum getGender() {
		return gender;
	}
}
