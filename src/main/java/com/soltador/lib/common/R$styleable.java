/*
 * Pairs each of twenty-two view attribute groups with a static int array of attribute IDs, plus
 * one int constant per attribute that gives that attribute's position in its group's array. A
 * caller picks a group array such as WheelView and reads by an index such as WheelView_wv_textSize
 * (23), whose entry in that array is 2130970149. Each group's indices start again at 0 and run
 * without gaps to the array length minus one, so an index only means something with the array
 * whose name it begins with. No state is shared and no call order is needed; the index ints are
 * compile-time constants that Java copies into the code using them, so changing one here needs
 * those callers recompiled.
 */
package com.soltador.lib.common;

/**
 * Final with a private constructor, so the class is only a holder of static members and can be
 * neither instantiated nor subclassed.
 */
public final class R$styleable {
    /**
     * Indices 0 to 14 cover the fifteen entries of the CircleProgressBar array in listed order,
     * and the names run alphabetically, so drawBackgroundOutsideProgress is 0 and
     * progress_text_size is 14.
     */
    public static final int CircleProgressBar_drawBackgroundOutsideProgress = 0;

    public static final int CircleProgressBar_line_count = 1;

    public static final int CircleProgressBar_line_width = 2;

    public static final int CircleProgressBar_progress_background_color = 3;

    public static final int CircleProgressBar_progress_blur_radius = 4;

    public static final int CircleProgressBar_progress_blur_style = 5;

    public static final int CircleProgressBar_progress_end_color = 6;

    public static final int CircleProgressBar_progress_shader = 7;

    public static final int CircleProgressBar_progress_start_color = 8;

    public static final int CircleProgressBar_progress_start_degree = 9;

    public static final int CircleProgressBar_progress_stroke_cap = 10;

    public static final int CircleProgressBar_progress_stroke_width = 11;

    /**
     * Selects entry 12 of CircleProgressBar, which is 2130969788; entries after index 2 rise by
     * one each, so 2130969776 plus the index gives each of them.
     */
    public static final int CircleProgressBar_progress_style = 12;

    public static final int CircleProgressBar_progress_text_color = 13;

    public static final int CircleProgressBar_progress_text_size = 14;

    /**
     * DotLineView indices 0 to 4 match its five-entry array; divider_orientation (4) reads
     * 2130969164.
     */
    public static final int DotLineView_dashGap = 0;

    public static final int DotLineView_dashLength = 1;

    public static final int DotLineView_dashThickness = 2;

    public static final int DotLineView_divider_line_color = 3;

    public static final int DotLineView_divider_orientation = 4;

    /**
     * The only index for DrawableCenterTextView, whose array holds one entry.
     */
    public static final int DrawableCenterTextView_ctv_gravity = 0;

    /**
     * DropDownMenu indices 0 to 12 match thirteen consecutive IDs, so ddunderlineColor (12) reads
     * 2130969131 + 12 = 2130969143.
     */
    public static final int DropDownMenu_ddIsFakeBoldText = 0;

    public static final int DropDownMenu_dddividerColor = 1;

    public static final int DropDownMenu_ddmaskColor = 2;

    public static final int DropDownMenu_ddmenuBackgroundColor = 3;

    public static final int DropDownMenu_ddmenuMenuHeightPercent = 4;

    public static final int DropDownMenu_ddmenuSelectedIcon = 5;

    public static final int DropDownMenu_ddmenuTabLeft = 6;

    public static final int DropDownMenu_ddmenuTabRight = 7;

    public static final int DropDownMenu_ddmenuTextSize = 8;

    public static final int DropDownMenu_ddmenuUnselectedIcon = 9;

    public static final int DropDownMenu_ddtextSelectedColor = 10;

    public static final int DropDownMenu_ddtextUnselectedColor = 11;

    public static final int DropDownMenu_ddunderlineColor = 12;

    /**
     * ExpandableLayout puts android_orientation at 0, where its array holds its smallest value,
     * 16842948; el_parallax (3) reads 2130969205.
     */
    public static final int ExpandableLayout_android_orientation = 0;

    public static final int ExpandableLayout_el_duration = 1;

    public static final int ExpandableLayout_el_expanded = 2;

    public static final int ExpandableLayout_el_parallax = 3;

    /**
     * Sole ExpandableTextView index; its array has one entry, 2130968624.
     */
    public static final int ExpandableTextView_animation_duration = 0;

    /**
     * FlowLayout indices 0 to 10 match eleven entries; android_gravity at 0 reads 16842927.
     */
    public static final int FlowLayout_android_gravity = 0;

    public static final int FlowLayout_flChildSpacing = 1;

    public static final int FlowLayout_flChildSpacingForLastRow = 2;

    public static final int FlowLayout_flFlow = 3;

    public static final int FlowLayout_flMaxRows = 4;

    public static final int FlowLayout_flMinChildSpacing = 5;

    public static final int FlowLayout_flRowSpacing = 6;

    public static final int FlowLayout_flRowVerticalGravity = 7;

    public static final int FlowLayout_flRtl = 8;

    /**
     * itemSpacing (9) and lineSpacing (10) read 2130969408 and 2130969503, which break the
     * consecutive run of the entries before them, so no index here can be found by subtracting
     * from the first ID.
     */
    public static final int FlowLayout_itemSpacing = 9;

    public static final int FlowLayout_lineSpacing = 10;

    /**
     * IndicatorView indices 0 to 8 match nine consecutive IDs; indicator_select_scale (6) reads
     * 2130969366.
     */
    public static final int IndicatorView_indicator_color = 0;

    public static final int IndicatorView_indicator_count = 1;

    public static final int IndicatorView_indicator_drawable = 2;

    public static final int IndicatorView_indicator_padding = 3;

    public static final int IndicatorView_indicator_radius = 4;

    public static final int IndicatorView_indicator_select = 5;

    public static final int IndicatorView_indicator_select_scale = 6;

    public static final int IndicatorView_indicator_unit_height = 7;

    public static final int IndicatorView_indicator_unit_width = 8;

    /**
     * LikeView's three indices select 2130969113, 2130969147 and 2130969222.
     */
    public static final int LikeView_curve_duration = 0;

    public static final int LikeView_default_image = 1;

    public static final int LikeView_enter_duration = 2;

    /**
     * LinkWatingView index 0 reads 2130969102, while indices 1 to 7 read the run 2130969416 to
     * 2130969422.
     */
    public static final int LinkWatingView_count_number = 0;

    public static final int LinkWatingView_item_auto_play = 1;

    public static final int LinkWatingView_item_change_color = 2;

    public static final int LinkWatingView_item_default_color = 3;

    public static final int LinkWatingView_item_float_radius = 4;

    public static final int LinkWatingView_item_play_delay = 5;

    public static final int LinkWatingView_item_radius = 6;

    public static final int LinkWatingView_item_spacing = 7;

    /**
     * MNPasswordEditText indices 0 to 13 match fourteen entries; mnPsw_text_color (13) reads
     * 2130969611.
     */
    public static final int MNPasswordEditText_mnPsw_background_color = 0;

    public static final int MNPasswordEditText_mnPsw_border_color = 1;

    public static final int MNPasswordEditText_mnPsw_border_radius = 2;

    public static final int MNPasswordEditText_mnPsw_border_selected_color = 3;

    public static final int MNPasswordEditText_mnPsw_border_width = 4;

    public static final int MNPasswordEditText_mnPsw_cover_bitmap_id = 5;

    public static final int MNPasswordEditText_mnPsw_cover_bitmap_width = 6;

    public static final int MNPasswordEditText_mnPsw_cover_circle_color = 7;

    public static final int MNPasswordEditText_mnPsw_cover_circle_radius = 8;

    public static final int MNPasswordEditText_mnPsw_cover_text = 9;

    public static final int MNPasswordEditText_mnPsw_item_margin = 10;

    public static final int MNPasswordEditText_mnPsw_mode = 11;

    public static final int MNPasswordEditText_mnPsw_style = 12;

    public static final int MNPasswordEditText_mnPsw_text_color = 13;

    /**
     * MaterialRatingBar indices 0 to 8 match nine entries; mrb_secondaryProgressTintMode (8) reads
     * 2130969647.
     */
    public static final int MaterialRatingBar_mrb_fillBackgroundStars = 0;

    public static final int MaterialRatingBar_mrb_indeterminateTint = 1;

    public static final int MaterialRatingBar_mrb_indeterminateTintMode = 2;

    public static final int MaterialRatingBar_mrb_progressBackgroundTint = 3;

    public static final int MaterialRatingBar_mrb_progressBackgroundTintMode = 4;

    public static final int MaterialRatingBar_mrb_progressTint = 5;

    public static final int MaterialRatingBar_mrb_progressTintMode = 6;

    public static final int MaterialRatingBar_mrb_secondaryProgressTint = 7;

    public static final int MaterialRatingBar_mrb_secondaryProgressTintMode = 8;

    /**
     * Index 0 is the only one for MaxHeightNestedScrollView, reading 2130969585.
     */
    public static final int MaxHeightNestedScrollView_maxHeight = 0;

    /**
     * MusicIndicator's four indices read entries that are not consecutive; step_num (3) reads
     * 2130969885.
     */
    public static final int MusicIndicator_bar_num = 0;

    public static final int MusicIndicator_duration = 1;

    public static final int MusicIndicator_indicator_bar_color = 2;

    public static final int MusicIndicator_step_num = 3;

    /**
     * NumberPickerView has the second-largest group: indices 0 to 27 over twenty-eight consecutive
     * IDs, so npv_WrapSelectorWheel (27) reads 2130969668 + 27 = 2130969695.
     */
    public static final int NumberPickerView_npv_AlternativeHint = 0;

    public static final int NumberPickerView_npv_AlternativeTextArrayWithMeasureHint = 1;

    public static final int NumberPickerView_npv_AlternativeTextArrayWithoutMeasureHint = 2;

    public static final int NumberPickerView_npv_DividerColor = 3;

    public static final int NumberPickerView_npv_DividerHeight = 4;

    public static final int NumberPickerView_npv_DividerMarginLeft = 5;

    public static final int NumberPickerView_npv_DividerMarginRight = 6;

    public static final int NumberPickerView_npv_EmptyItemHint = 7;

    public static final int NumberPickerView_npv_HintText = 8;

    public static final int NumberPickerView_npv_ItemPaddingHorizontal = 9;

    public static final int NumberPickerView_npv_ItemPaddingVertical = 10;

    public static final int NumberPickerView_npv_MarginEndOfHint = 11;

    public static final int NumberPickerView_npv_MarginStartOfHint = 12;

    public static final int NumberPickerView_npv_MaxValue = 13;

    public static final int NumberPickerView_npv_MinValue = 14;

    public static final int NumberPickerView_npv_RespondChangeInMainThread = 15;

    public static final int NumberPickerView_npv_RespondChangeOnDetached = 16;

    public static final int NumberPickerView_npv_ShowDivider = 17;

    public static final int NumberPickerView_npv_ShownCount = 18;

    public static final int NumberPickerView_npv_TextArray = 19;

    public static final int NumberPickerView_npv_TextColorHint = 20;

    public static final int NumberPickerView_npv_TextColorNormal = 21;

    public static final int NumberPickerView_npv_TextColorSelected = 22;

    public static final int NumberPickerView_npv_TextEllipsize = 23;

    public static final int NumberPickerView_npv_TextSizeHint = 24;

    public static final int NumberPickerView_npv_TextSizeNormal = 25;

    public static final int NumberPickerView_npv_TextSizeSelected = 26;

    public static final int NumberPickerView_npv_WrapSelectorWheel = 27;

    /**
     * Only index for PullLeftToRefreshLayout; its array holds 2130969313.
     */
    public static final int PullLeftToRefreshLayout_footerBgColor = 0;

    /**
     * RatingBar indices 0 to 8 follow the alphabetical name order; startTotalNumber (8) reads the
     * last entry, 2130969875.
     */
    public static final int RatingBar_noSelect = 0;

    public static final int RatingBar_selectedNumber = 1;

    public static final int RatingBar_starEmptyRes = 2;

    public static final int RatingBar_starHalfRes = 3;

    public static final int RatingBar_starHeight = 4;

    public static final int RatingBar_starIsFull = 5;

    public static final int RatingBar_starSelectedRes = 6;

    public static final int RatingBar_starWidth = 7;

    public static final int RatingBar_startTotalNumber = 8;

    /**
     * RequiredTextView index 0 reads 2130968621 and prefix_color (2) reads 2130969774.
     */
    public static final int RequiredTextView_android_text = 0;

    public static final int RequiredTextView_prefix = 1;

    public static final int RequiredTextView_prefix_color = 2;

    /**
     * ShadowLayout indices 0 to 6 match seven entries; fillColor (0) reads 2130969261 and
     * shadowSide (6) reads 2130969830.
     */
    public static final int ShadowLayout_fillColor = 0;

    public static final int ShadowLayout_shadowColor = 1;

    public static final int ShadowLayout_shadowDx = 2;

    public static final int ShadowLayout_shadowDy = 3;

    public static final int ShadowLayout_shadowRadius = 4;

    public static final int ShadowLayout_shadowShape = 5;

    public static final int ShadowLayout_shadowSide = 6;

    /**
     * ShapedImageView holds two name families in one group; stroke_width (3) reads 2130969889 and
     * ysf_siv_shape (8) reads 2130970167.
     */
    public static final int ShapedImageView_round_radius = 0;

    public static final int ShapedImageView_shape_mode = 1;

    public static final int ShapedImageView_stroke_color = 2;

    public static final int ShapedImageView_stroke_width = 3;

    public static final int ShapedImageView_ysf_siv_border_color = 4;

    public static final int ShapedImageView_ysf_siv_border_overlay = 5;

    public static final int ShapedImageView_ysf_siv_border_width = 6;

    public static final int ShapedImageView_ysf_siv_fill_color = 7;

    public static final int ShapedImageView_ysf_siv_shape = 8;

    /**
     * SwipeMenuLayout's three indices read 2130969371, 2130969497 and 2130969923.
     */
    public static final int SwipeMenuLayout_ios = 0;

    public static final int SwipeMenuLayout_leftSwipe = 1;

    public static final int SwipeMenuLayout_swipeEnable = 2;

    /**
     * WheelView is the largest group, with indices 0 to 24 over twenty-five consecutive IDs
     * starting at 2130970126.
     */
    public static final int WheelView_wv_autoFitTextSize = 0;

    public static final int WheelView_wv_curved = 1;

    public static final int WheelView_wv_curvedArcDirection = 2;

    public static final int WheelView_wv_curvedArcDirectionFactor = 3;

    public static final int WheelView_wv_curvedRefractRatio = 4;

    public static final int WheelView_wv_cyclic = 5;

    public static final int WheelView_wv_dividerColor = 6;

    public static final int WheelView_wv_dividerHeight = 7;

    public static final int WheelView_wv_dividerOffset = 8;

    public static final int WheelView_wv_dividerPaddingForWrap = 9;

    public static final int WheelView_wv_dividerType = 10;

    public static final int WheelView_wv_drawSelectedRect = 11;

    public static final int WheelView_wv_integerFormat = 12;

    public static final int WheelView_wv_integerNeedFormat = 13;

    public static final int WheelView_wv_lineSpacing = 14;

    public static final int WheelView_wv_normalItemTextColor = 15;

    public static final int WheelView_wv_refractRatio = 16;

    public static final int WheelView_wv_selectedItemPosition = 17;

    public static final int WheelView_wv_selectedItemTextColor = 18;

    public static final int WheelView_wv_selectedRectColor = 19;

    public static final int WheelView_wv_showDivider = 20;

    public static final int WheelView_wv_textAlign = 21;

    public static final int WheelView_wv_textBoundaryMargin = 22;

    public static final int WheelView_wv_textSize = 23;

    public static final int WheelView_wv_visibleItems = 24;

    /**
     * Entries are listed in ascending numeric order, and inserting one in the middle would shift
     * every later CircleProgressBar index by one.
     */
    public static final int[] CircleProgressBar = new int[]{2130969168, 2130969504, 2130969505, 2130969779, 2130969780, 2130969781, 2130969782, 2130969783, 2130969784, 2130969785, 2130969786, 2130969787, 2130969788, 2130969789, 2130969790};

    /**
     * Read only with DotLineView indices; pairing DotLineView_divider_orientation (4) with the
     * WheelView array would instead pick 2130970130.
     */
    public static final int[] DotLineView = new int[]{2130969124, 2130969125, 2130969126, 2130969163, 2130969164};

    /**
     * One entry, read through DrawableCenterTextView_ctv_gravity (0).
     */
    public static final int[] DrawableCenterTextView = new int[]{2130969110};

    /**
     * Thirteen entries, one for each DropDownMenu index from 0 to 12.
     */
    public static final int[] DropDownMenu = new int[]{2130969131, 2130969132, 2130969133, 2130969134, 2130969135, 2130969136, 2130969137, 2130969138, 2130969139, 2130969140, 2130969141, 2130969142, 2130969143};

    /**
     * Four entries, the first being the only value in this group below 2130969203.
     */
    public static final int[] ExpandableLayout = new int[]{16842948, 2130969203, 2130969204, 2130969205};

    public static final int[] ExpandableTextView = new int[]{2130968624};

    /**
     * Eleven entries in ascending order, matching FlowLayout indices 0 to 10.
     */
    public static final int[] FlowLayout = new int[]{16842927, 2130969263, 2130969264, 2130969265, 2130969266, 2130969267, 2130969268, 2130969269, 2130969270, 2130969408, 2130969503};

    /**
     * Nine consecutive entries for IndicatorView indices 0 to 8.
     */
    public static final int[] IndicatorView = new int[]{2130969360, 2130969361, 2130969362, 2130969363, 2130969364, 2130969365, 2130969366, 2130969367, 2130969368};

    public static final int[] LikeView = new int[]{2130969113, 2130969147, 2130969222};

    /**
     * Eight entries; a LinkWatingView index i from 1 to 7 reads 2130969415 + i.
     */
    public static final int[] LinkWatingView = new int[]{2130969102, 2130969416, 2130969417, 2130969418, 2130969419, 2130969420, 2130969421, 2130969422};

    /**
     * Fourteen consecutive entries for MNPasswordEditText indices 0 to 13.
     */
    public static final int[] MNPasswordEditText = new int[]{2130969598, 2130969599, 2130969600, 2130969601, 2130969602, 2130969603, 2130969604, 2130969605, 2130969606, 2130969607, 2130969608, 2130969609, 2130969610, 2130969611};

    /**
     * Nine consecutive entries for MaterialRatingBar indices 0 to 8.
     */
    public static final int[] MaterialRatingBar = new int[]{2130969639, 2130969640, 2130969641, 2130969642, 2130969643, 2130969644, 2130969645, 2130969646, 2130969647};

    public static final int[] MaxHeightNestedScrollView = new int[]{2130969585};

    /**
     * Four entries whose gaps mean each must be read by index, not by offset from the first.
     */
    public static final int[] MusicIndicator = new int[]{2130968658, 2130969184, 2130969359, 2130969885};

    /**
     * Twenty-eight entries; its length must stay equal to the highest NumberPickerView index plus
     * one.
     */
    public static final int[] NumberPickerView = new int[]{2130969668, 2130969669, 2130969670, 2130969671, 2130969672, 2130969673, 2130969674, 2130969675, 2130969676, 2130969677, 2130969678, 2130969679, 2130969680, 2130969681, 2130969682, 2130969683, 2130969684, 2130969685, 2130969686, 2130969687, 2130969688, 2130969689, 2130969690, 2130969691, 2130969692, 2130969693, 2130969694, 2130969695};

    public static final int[] PullLeftToRefreshLayout = new int[]{2130969313};

    /**
     * Nine entries; only indices 2 to 7 fall on consecutive values, 2130969864 to 2130969869.
     */
    public static final int[] RatingBar = new int[]{2130969667, 2130969822, 2130969864, 2130969865, 2130969866, 2130969867, 2130969868, 2130969869, 2130969875};

    /**
     * Three entries, read by RequiredTextView indices 0 to 2.
     */
    public static final int[] RequiredTextView = new int[]{2130968621, 2130969770, 2130969774};

    /**
     * Seven entries: 2130969261, then the run 2130969825 to 2130969830.
     */
    public static final int[] ShadowLayout = new int[]{2130969261, 2130969825, 2130969826, 2130969827, 2130969828, 2130969829, 2130969830};

    /**
     * Nine entries; the last five, 2130970163 to 2130970167, belong to the ysf_siv_ indices 4 to
     * 8.
     */
    public static final int[] ShapedImageView = new int[]{2130969810, 2130969836, 2130969888, 2130969889, 2130970163, 2130970164, 2130970165, 2130970166, 2130970167};

    /**
     * Three entries for SwipeMenuLayout_ios, leftSwipe and swipeEnable, in that order.
     */
    public static final int[] SwipeMenuLayout = new int[]{2130969371, 2130969497, 2130969923};

    /**
     * Twenty-five entries, so a WheelView index i reads 2130970126 + i; wv_visibleItems (24) gives
     * 2130970150.
     */
    public static final int[] WheelView = new int[]{2130970126, 2130970127, 2130970128, 2130970129, 2130970130, 2130970131, 2130970132, 2130970133, 2130970134, 2130970135, 2130970136, 2130970137, 2130970138, 2130970139, 2130970140, 2130970141, 2130970142, 2130970143, 2130970144, 2130970145, 2130970146, 2130970147, 2130970148, 2130970149, 2130970150};

    /**
     * Private and empty, so nothing outside the class can create an instance.
     */
    private R$styleable() {}
}
