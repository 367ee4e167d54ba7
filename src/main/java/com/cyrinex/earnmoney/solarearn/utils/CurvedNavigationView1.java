/*
 * Adds no behaviour of its own; both constructors only forward to BottomNavigationView, the
 * attribute form being the one layout inflation calls.
 */
package com.cyrinex.earnmoney.solarearn.utils;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * MainActivity's bottom navigation (Home, Earn, Settings); its menu and curved background come
 * from the layout.
 */
public class CurvedNavigationView1 extends BottomNavigationView {

    public CurvedNavigationView1(Context context) {
        super(context);
    }

    public CurvedNavigationView1(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
