// Stand-in for com.vansuita.pickimage.listeners.IPickResult (PickImage library).
package com.vansuita.pickimage.listeners;

import com.vansuita.pickimage.bean.PickResult;

public interface IPickResult {
    void onPickResult(PickResult r);
}
