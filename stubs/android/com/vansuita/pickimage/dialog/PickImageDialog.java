// Stand-in for com.vansuita.pickimage.dialog.PickImageDialog (PickImage library): a dialog
// offering camera or gallery; the chosen app's image comes back as a PickResult. A test hands it
// an image with pickNext(uri): the next dialog shown delivers that pick at once.
package com.vansuita.pickimage.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.vansuita.pickimage.bean.PickResult;
import com.vansuita.pickimage.bundle.PickSetup;
import com.vansuita.pickimage.listeners.IPickCancel;
import com.vansuita.pickimage.listeners.IPickResult;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class PickImageDialog extends DialogFragment {
    private static final String TAG = PickImageDialog.class.getSimpleName();
    private static final int REQUEST_CAMERA = 0x1301;
    private static final int REQUEST_GALLERY = 0x1302;

    private static Uri nextPick;

    private PickSetup setup = new PickSetup();
    private IPickResult onPickResult;
    private IPickCancel onPickCancel;

    /** Not in the library: the image the next dialog shown hands back, as if picked (null: none). */
    public static synchronized void pickNext(Uri uri) {
        nextPick = uri;
    }

    private static synchronized Uri takeNextPick() {
        Uri uri = nextPick;
        nextPick = null;
        return uri;
    }

    public static PickImageDialog build(PickSetup setup) {
        PickImageDialog dialog = new PickImageDialog();
        dialog.setup = setup;
        return dialog;
    }

    public PickImageDialog setOnPickResult(IPickResult listener) {
        onPickResult = listener;
        return this;
    }

    public PickImageDialog setOnPickCancel(IPickCancel listener) {
        onPickCancel = listener;
        return this;
    }

    public PickImageDialog show(FragmentManager manager) {
        show(manager, TAG);
        return this;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        String[] choices = {setup.getCameraButtonText(), setup.getGalleryButtonText()};
        return new AlertDialog.Builder(requireContext())
                .setTitle(setup.getTitle())
                .setItems(choices, (d, which) -> {
                    if (which == 0) {
                        startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
                    } else {
                        startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_GALLERY);
                    }
                })
                .setNegativeButton(setup.getCancelText(), (d, which) -> cancelled())
                .create();
    }

    @Override
    public void onResume() {
        super.onResume();
        Uri picked = takeNextPick();
        if (picked != null) deliver(new PickResult(picked, null, null));
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if (onPickCancel != null) onPickCancel.onCancelClick();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CAMERA && requestCode != REQUEST_GALLERY) return;
        if (resultCode != Activity.RESULT_OK || data == null) {
            cancelled();
        } else if (requestCode == REQUEST_GALLERY) {
            // Gallery picks, like pickNext picks, carry a Uri but no bitmap here, whereas the
            // library also decodes the picked image and hands it back through getBitmap.
            deliver(new PickResult(data.getData(), null, null));
        } else {
            Bitmap photo = data.getParcelableExtra("data");
            deliver(photo == null ? new PickResult(null, null, new IOException("The camera gave no image"))
                    : savePhoto(photo));
        }
    }

    /** A camera photo is kept in the cache folder, so that it has a Uri like a gallery pick. */
    private PickResult savePhoto(Bitmap photo) {
        File file = new File(requireContext().getCacheDir(), "pick_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
            return new PickResult(Uri.fromFile(file), photo, null);
        } catch (IOException e) {
            return new PickResult(null, photo, e);
        }
    }

    private void cancelled() {
        if (onPickCancel != null) onPickCancel.onCancelClick();
        dismissAllowingStateLoss();
    }

    /** To the listener given, else to the activity when it listens for picks. */
    private void deliver(PickResult result) {
        if (onPickResult != null) {
            onPickResult.onPickResult(result);
        } else if (getActivity() instanceof IPickResult) {
            ((IPickResult) getActivity()).onPickResult(result);
        }
        dismissAllowingStateLoss();
    }
}
