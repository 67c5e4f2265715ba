package com.example.ivbaranov.ma;

public final class R {
  private R() {}

  public static final class attr {
    public static final int mli_border = 2130969640;

    public static final int mli_border_color = 2130969641;

    public static final int mli_border_size = 2130969642;

    public static final int mli_initials = 2130969643;

    public static final int mli_initials_number = 2130969644;

    public static final int mli_letter = 2130969645;

    public static final int mli_letter_color = 2130969646;

    public static final int mli_letter_size = 2130969647;

    public static final int mli_letters_number = 2130969648;

    public static final int mli_round_rect_rx = 2130969649;

    public static final int mli_round_rect_ry = 2130969650;

    public static final int mli_shape_color = 2130969651;

    public static final int mli_shape_type = 2130969652;

    private attr() {}
  }

  public static final class id {
    public static final int circle = 2131362378;

    public static final int rect = 2131364156;

    public static final int round_rect = 2131364233;

    public static final int triangle = 2131364680;

    private id() {}
  }

  public static final class styleable {
    public static final int MaterialLetterIcon_mli_border = 0;

    public static final int MaterialLetterIcon_mli_border_color = 1;

    public static final int MaterialLetterIcon_mli_border_size = 2;

    public static final int MaterialLetterIcon_mli_initials = 3;

    public static final int MaterialLetterIcon_mli_initials_number = 4;

    public static final int MaterialLetterIcon_mli_letter = 5;

    public static final int MaterialLetterIcon_mli_letter_color = 6;

    public static final int MaterialLetterIcon_mli_letter_size = 7;

    public static final int MaterialLetterIcon_mli_letters_number = 8;

    public static final int MaterialLetterIcon_mli_round_rect_rx = 9;

    public static final int MaterialLetterIcon_mli_round_rect_ry = 10;

    public static final int MaterialLetterIcon_mli_shape_color = 11;

    public static final int MaterialLetterIcon_mli_shape_type = 12;

    public static final int[] MaterialLetterIcon = new int[]{
      2130969640, 2130969641, 2130969642, 2130969643, 2130969644, 2130969645, 2130969646, 2130969647, 2130969648, 2130969649, 2130969650, 2130969651, 2130969652    };

    private styleable() {}
  }
}
