package com.quavezo.jyslmycmnq.mi;

public final class R {
  private R() {}

  public static final class drawable {
    // aapt resource value: 0x7f070081
    public static int game_splash = 2131165313;

    private drawable() {}
  }

  public static final class mipmap {
    // aapt resource value: 0x7f0c0008
    public static int ug_app_icon = 2131492872;

    // aapt resource value: 0x7f0c0009
    public static int ug_app_icon_background = 2131492873;

    // aapt resource value: 0x7f0c000a
    public static int ug_app_icon_foreground = 2131492874;

    private mipmap() {}
  }

  public static final class string {
    // aapt resource value: 0x7f0d01c9
    public static int ug_app_name = 2131558857;

    private string() {}
  }
}
