// Stand-in for edu.cmu.pocketsphinx.Assets (PocketSphinx): the folder the speech models are
// synced to. The stand-in recogniser needs no model files, so none are copied.
package edu.cmu.pocketsphinx;

import android.content.Context;

import java.io.File;
import java.io.IOException;

public class Assets {
    private final File syncDir;

    public Assets(Context context) throws IOException {
        File base = context.getExternalFilesDir(null);
        if (base == null) base = context.getFilesDir();
        syncDir = new File(base, "sync");
    }

    public File syncAssets() throws IOException {
        if (!syncDir.isDirectory() && !syncDir.mkdirs()) throw new IOException("Cannot create " + syncDir);
        return syncDir;
    }
}
