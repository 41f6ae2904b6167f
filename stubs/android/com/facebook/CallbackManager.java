// Stand-in for com.facebook.CallbackManager (Facebook SDK 4.x+): where an activity hands on the
// results of Facebook's screens. The stand-in's login ends without a screen (LoginManager reports
// to its callback directly), so there is never a result to handle.
package com.facebook;

import android.content.Intent;

public interface CallbackManager {
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        public static CallbackManager create() {
            return (requestCode, resultCode, data) -> false;
        }
    }
}
