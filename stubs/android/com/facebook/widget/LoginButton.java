// Stand-in for com.facebook.widget.LoginButton (Facebook SDK 3.x): a button that logs the active
// session in (or, when it is open, out).
package com.facebook.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import com.facebook.SessionAccess;

import java.util.ArrayList;
import java.util.List;

public class LoginButton extends Button {
    private List<String> readPermissions = new ArrayList<>();

    public LoginButton(Context context) {
        this(context, null);
    }

    public LoginButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (getText() == null || getText().length() == 0) setText("Log in with Facebook");
        super.setOnClickListener(v -> SessionAccess.toggle());
    }

    public void setReadPermissions(List<String> permissions) {
        readPermissions = new ArrayList<>(permissions);
    }
}
