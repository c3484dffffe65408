package com.huawei.android.hms.base;

public final class R {
  private R() {}

  public static final class color {
    public static int emui_color_gray_1=0x7f050033;
    public static int emui_color_gray_10=0x7f050034;
    public static int emui_color_gray_7=0x7f050035;

    private color() {}
  }
  public static final class id {
    public static int enable_service_text=0x7f0800af;

    private id() {}
  }
  public static final class layout {
    public static int activity_endisable_service=0x7f0b001c;

    private layout() {}
  }
  public static final class string {
    public static int hms_apk_not_installed_hints=0x7f0f01b2;
    public static int hms_bindfaildlg_message=0x7f0f01b3;
    public static int hms_bindfaildlg_title=0x7f0f01b4;
    public static int hms_confirm=0x7f0f01b9;
    public static int hms_is_spoof=0x7f0f01c3;
    public static int hms_spoof_hints=0x7f0f01c6;

    private string() {}
  }
  public static final class style {
    public static int Base_Translucent=0x7f1000a4;

    private style() {}
  }
}
