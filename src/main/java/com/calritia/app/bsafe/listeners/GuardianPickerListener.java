/*
 * Receives the result of a guardian picker dialog: confirm with the chosen Guardian list, or
 * cancel, each passed along with the dialog.
 */
package com.calritia.app.bsafe.listeners;

import android.support.v4.app.DialogFragment;

import com.calritia.app.bsafe.domain.Guardian;

import java.util.List;

public interface GuardianPickerListener {

    void onGuardiansPositiveClick(DialogFragment dialog, List<Guardian> selectedGuardians);

    void onGuardiansNegativeClick(DialogFragment dialog);
}
