package com.calritia.app.bsafe.controllers;

import android.os.Parcelable;

import com.calritia.app.bsafe.controllers.main.FragmentController;

import javax.inject.Inject;

/**
 * Lets the guardians panel open one of the home screen's numbered dialogs, handing it the
 * guardian it concerns.
 */
public class ShowDialog {

	private final FragmentController fragmentController;

	@Inject
	public ShowDialog(FragmentController fragmentController) {
		this.fragmentController = fragmentController;
	}

	public void showDialogWithId(int id, Parcelable data) {
		fragmentController.showDialogWithId(id, data);
	}
}
