/*
 * Gives every screen a protected field holding the activity itself, for calls that need a Context.
 */
package com.garrilia.tvindia.helper;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;

/**
 * Base of every screen; subclasses use context wherever a Context is needed.
 */
public class BaseActivity extends AppCompatActivity {

    protected Context context = this;
}
