package com.taldera.library;

public final class R {
    public static final class anim {
        /** Dialog动画
         */
        public static final int dialog_enter_sliding_from_bottom=0x7f040002;
        public static final int dialog_enter_sliding_from_right=0x7f040003;
        public static final int dialog_enter_sliding_from_top=0x7f040004;
        public static final int dialog_exit_sliding_to_bottom=0x7f040005;
        public static final int dialog_exit_sliding_to_right=0x7f040006;
        public static final int dialog_exit_sliding_to_top=0x7f040007;
    }
    public static final class attr {
        public static final int debugDraw=0x7f010007;
        /** FlowLayout
         */
        public static final int horizontalSpacing=0x7f010004;
        public static final int layout_horizontalSpacing=0x7f010009;
        public static final int layout_newLine=0x7f010008;
        public static final int layout_verticalSpacing=0x7f01000a;
        public static final int orientation=0x7f010006;
        public static final int s_allowSingleTap=0x7f010010;
        public static final int s_animateOnClick=0x7f010011;
        public static final int s_bottomOffset=0x7f01000e;
        public static final int s_content=0x7f01000c;
        public static final int s_handle=0x7f01000d;
        /** SlidingDrawer
         */
        public static final int s_orientation=0x7f01000b;
        public static final int s_topOffset=0x7f01000f;
        public static final int verticalSpacing=0x7f010005;
    }
    public static final class color {
        public static final int black=0x7f07000b;
        public static final int blue=0x7f070013;
        public static final int blur=0x7f070016;
        public static final int gray=0x7f07000d;
        public static final int gray_d=0x7f07000e;
        public static final int green=0x7f070012;
        public static final int orange=0x7f070010;
        public static final int red=0x7f07000f;
        public static final int transparent=0x7f070015;
        public static final int violet=0x7f070014;
        public static final int white=0x7f07000c;
        public static final int yellow=0x7f070011;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f080000;
        public static final int height_dialog_item=0x7f080008;
        public static final int height_dialog_progress=0x7f080009;
        /** dimension
         */
        public static final int text_size_button=0x7f08000a;
        public static final int text_size_content=0x7f08000c;
        public static final int text_size_title=0x7f08000b;
        public static final int width_min_title_item=0x7f08000d;
    }
    public static final class drawable {
        public static final int bg_add_comment_image=0x7f020008;
        public static final int div_bottom_shadow=0x7f020017;
        public static final int div_left_shadow=0x7f020018;
        public static final int div_right_shadow=0x7f020019;
        public static final int div_top_shadow=0x7f02001a;
        /** 包括九点密码
         */
        public static final int ic_gesture_node_highlighted=0x7f02001f;
        public static final int ic_gesture_node_normal=0x7f020020;
        public static final int ic_launcher=0x7f020023;
        public static final int ic_more_vertical=0x7f020024;
        public static final int ic_progress_circle_white=0x7f020025;
        public static final int ic_search_clear_normal=0x7f020028;
        public static final int ic_search_clear_pressed=0x7f020029;
        public static final int ico_close=0x7f02002a;
        public static final int nopic=0x7f020055;
        public static final int rotate_progress_white=0x7f02005b;
        public static final int selector_edt_delete=0x7f02005c;
    }
    public static final class id {
        public static final int act_main_btn_alert=0x7f0b002f;
        public static final int act_main_btn_confirm=0x7f0b002e;
        public static final int act_main_btn_input=0x7f0b0030;
        public static final int act_main_btn_menu=0x7f0b002d;
        public static final int act_main_btn_progress=0x7f0b0031;
        public static final int action_settings=0x7f0b020d;
        /** Dialog
         */
        public static final int dialog_confirm_tv_content=0x7f0b004e;
        public static final int dialog_custom_ll_content=0x7f0b0050;
        public static final int dialog_custom_tv_cancel=0x7f0b0051;
        public static final int dialog_custom_tv_confirm=0x7f0b0052;
        public static final int dialog_custom_tv_title=0x7f0b004f;
        public static final int dialog_input_et_content=0x7f0b0053;
        public static final int dialog_menu_ll_content=0x7f0b0057;
        public static final int dialog_menu_lv_content=0x7f0b0058;
        public static final int dialog_menu_tv_cancel=0x7f0b0059;
        public static final int dialog_menu_tv_title=0x7f0b0056;
        public static final int dialog_progress_ll_blur=0x7f0b005a;
        public static final int dialog_progress_pb_progress=0x7f0b005b;
        public static final int dialog_progress_txt_progress_msg=0x7f0b005c;
        public static final int horizontal=0x7f0b0003;
        public static final int hvp_content=0x7f0b0205;
        public static final int item_menu_tv_content=0x7f0b00e8;
        public static final int item_simple_text_tv_name=0x7f0b00e9;
        public static final int item_title_more_iv_title=0x7f0b00ea;
        public static final int item_title_more_tv_title=0x7f0b00eb;
        public static final int iv_1=0x7f0b00de;
        public static final int iv_2=0x7f0b00e0;
        public static final int iv_3=0x7f0b00e2;
        public static final int iv_4=0x7f0b00e4;
        public static final int iv_close_1=0x7f0b00df;
        public static final int iv_close_2=0x7f0b00e1;
        public static final int iv_close_3=0x7f0b00e3;
        public static final int iv_close_4=0x7f0b00e5;
        public static final int ll_blur=0x7f0b0207;
        public static final int ll_bot=0x7f0b0206;
        public static final int pop_category_single_lv_lv=0x7f0b01c6;
        public static final int pop_category_two_lv_lv_left=0x7f0b01c7;
        public static final int pop_category_two_lv_lv_right=0x7f0b01c8;
        public static final int pop_title_more_ll_items=0x7f0b01c9;
        public static final int title_item_iv_left=0x7f0b01f4;
        public static final int title_item_iv_right=0x7f0b01f8;
        public static final int title_item_ll_text=0x7f0b01f5;
        public static final int title_item_tv_bot=0x7f0b01f7;
        public static final int title_item_tv_top=0x7f0b01f6;
        public static final int title_ll_left=0x7f0b01f1;
        public static final int title_ll_middle=0x7f0b01f2;
        public static final int title_ll_right=0x7f0b01f3;
        public static final int view_category_tab_iv_left=0x7f0b01f9;
        public static final int view_category_tab_iv_right=0x7f0b01fb;
        public static final int view_category_tab_tv_title=0x7f0b01fa;
        public static final int view_password_item0=0x7f0b01fc;
        public static final int view_password_item1=0x7f0b01fd;
        public static final int view_password_item2=0x7f0b01fe;
        public static final int view_password_item3=0x7f0b01ff;
        public static final int view_password_item4=0x7f0b0200;
        public static final int view_password_item5=0x7f0b0201;
        public static final int view_password_item6=0x7f0b0202;
        public static final int view_password_item7=0x7f0b0203;
        public static final int view_password_item8=0x7f0b0204;
        public static final int view_simple_menu_item_img_title=0x7f0b020b;
        public static final int view_simple_menu_item_txt_title=0x7f0b020c;
        public static final int view_tab_item_iv_title=0x7f0b0208;
        public static final int view_tab_item_tv_number=0x7f0b0209;
        public static final int view_tab_item_tv_title=0x7f0b020a;
        public static final int vertical=0x7f0b0004;
    }
    public static final class layout {
        public static final int activity_main=0x7f030006;
        public static final int dialog_confirm=0x7f03000f;
        public static final int dialog_custom=0x7f030010;
        public static final int dialog_input=0x7f030011;
        public static final int dialog_menu=0x7f030013;
        public static final int dialog_progress=0x7f030014;
        public static final int item_comment_upload_image=0x7f030025;
        public static final int item_menu=0x7f030027;
        public static final int item_simple_text=0x7f030028;
        public static final int item_title_more=0x7f030029;
        public static final int pop_category_single_lv=0x7f03004b;
        public static final int pop_category_two_lv=0x7f03004c;
        public static final int pop_title_more=0x7f03004d;
        public static final int title=0x7f030058;
        public static final int title_item=0x7f03005a;
        public static final int view_category_tab=0x7f03005b;
        public static final int view_password=0x7f03005d;
        public static final int view_sliding_play_view=0x7f03005e;
        public static final int view_tab_item_bottom=0x7f03005f;
        public static final int view_tab_item_sld_menu=0x7f030060;
    }
    public static final class menu {
        public static final int main=0x7f0d0000;
    }
    public static final class string {
        public static final int action_settings=0x7f090001;
        public static final int app_name=0x7f090000;
        public static final int hello_world=0x7f090002;
    }
    public static final class style {
        /** Application theme.
         */
        public static final int AppBaseTheme=0x7f0a0000;
        /**
        All customizations that are NOT specific to a particular API-level can go here.
         */
        public static final int AppTheme=0x7f0a0001;
        public static final int anim_bottom_bottom=0x7f0a0002;
        public static final int anim_right_right=0x7f0a0004;
        public static final int anim_top_top=0x7f0a0003;
        /** Dialog
         */
        public static final int dialogBase=0x7f0a0005;
    }
    public static final class styleable {
        /**
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #FlowLayout_horizontalSpacing com.taldera.library:horizontalSpacing}</code></td><td></td></tr>
           <tr><td><code>{@link #FlowLayout_verticalSpacing com.taldera.library:verticalSpacing}</code></td><td></td></tr>
           <tr><td><code>{@link #FlowLayout_orientation com.taldera.library:orientation}</code></td><td></td></tr>
           <tr><td><code>{@link #FlowLayout_debugDraw com.taldera.library:debugDraw}</code></td><td></td></tr>
           </table>
           @see #FlowLayout_debugDraw
           @see #FlowLayout_horizontalSpacing
           @see #FlowLayout_orientation
           @see #FlowLayout_verticalSpacing
         */
		public static final int FlowLayout_orientation = 2;
		public static final int FlowLayout_horizontalSpacing = 0;
		public static final int FlowLayout_verticalSpacing = 1;
		public static final int FlowLayout_debugDraw = 3;
		public static final int[] FlowLayout = {
            0x7f010004, 0x7f010005, 0x7f010006, 0x7f010007
        };
		/**
		   <p>Includes the following attributes:</p>
		   <table>
		   <colgroup align="left" />
		   <colgroup align="left" />
		   <tr><th>Attribute</th><th>Description</th></tr>
		   <tr><td><code>{@link #FlowLayout_LayoutParams_layout_newLine com.taldera.library:layout_newLine}</code></td><td></td></tr>
		   <tr><td><code>{@link #FlowLayout_LayoutParams_layout_horizontalSpacing com.taldera.library:layout_horizontalSpacing}</code></td><td></td></tr>
		   <tr><td><code>{@link #FlowLayout_LayoutParams_layout_verticalSpacing com.taldera.library:layout_verticalSpacing}</code></td><td></td></tr>
		   </table>
		   @see #FlowLayout_LayoutParams_layout_horizontalSpacing
		   @see #FlowLayout_LayoutParams_layout_newLine
		   @see #FlowLayout_LayoutParams_layout_verticalSpacing
		 */
		public static final int FlowLayout_LayoutParams_layout_newLine = 0;
		public static final int FlowLayout_LayoutParams_layout_horizontalSpacing = 1;
		public static final int FlowLayout_LayoutParams_layout_verticalSpacing = 2;
		public static final int[] FlowLayout_LayoutParams = {
            0x7f010008, 0x7f010009, 0x7f01000a
        };
		public static final int SlidingDrawer_s_animateOnClick = 6;
		public static final int SlidingDrawer_s_bottomOffset = 3;
		public static final int SlidingDrawer_s_orientation = 0;
		public static final int SlidingDrawer_s_topOffset = 4;
		public static final int SlidingDrawer_s_handle = 2;
		public static final int SlidingDrawer_s_allowSingleTap = 5;
		public static final int SlidingDrawer_s_content = 1;
		public static final int[] SlidingDrawer = {
            0x7f01000b, 0x7f01000c, 0x7f01000d, 0x7f01000e, 
            0x7f01000f, 0x7f010010, 0x7f010011
        };
    }
}
