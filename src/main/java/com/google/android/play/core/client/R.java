package com.google.android.play.core.client;

import androidx.annotation.StyleRes;

public final class R {
  private R() {
  }

  public static final class style {
    @StyleRes
    public static final int Theme_PlayCore_Transparent = 0x7f1502d5;

    private style() {
    }
  }
}
