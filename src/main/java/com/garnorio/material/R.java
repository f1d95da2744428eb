package com.garnorio.material;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
    public static final class attr {
        public static final int widget_animColor=0x7f010000;
        public static final int widget_background=0x7f010001;
        public static final int widget_delayclick=0x7f010002;
        /**  widget的类型<enum>
<p>May be one of the following constant values.
<table>
<colgroup align="left" />
<colgroup align="left" />
<colgroup align="left" />
<tr><th>Constant</th><th>Value</th><th>Description</th></tr>
<tr><td><code>colorFilter</code></td><td>0</td><td></td></tr>
<tr><td><code>text</code></td><td>1</td><td></td></tr>
</table>

*/
        public static final int widget_type=0x7f010003;
        /** <p>Must be a string value, such as "<code>主标题</code>".
*/
        public static final int preference_title=0x7f010004;
        /** <p>Must be a string value, such as "<code>副标题</code>".
*/
        public static final int preference_summary=0x7f010005;
        public static final int preference_checked=0x7f010006;
        /** <p>May be one of the following constant values.
<table>
<colgroup align="left" />
<colgroup align="left" />
<colgroup align="left" />
<tr><th>Constant</th><th>Value</th><th>Description</th></tr>
<tr><td><code>show</code></td><td>0</td><td>显示</td></tr>
<tr><td><code>hide</code></td><td>1</td><td>不显示</td></tr>
</table>

*/
        public static final int preference_show_divider=0x7f010007;
    }
    public static final class color {
        public static final int root_bg=0x7f060001;
        public static final int statusbar_bg=0x7f060000;
        public static final int headbar_bg=0x7f060002;
        public static final int color_anim_lick_header=0x7f060003;
        public static final int color_black87=0x7f060004;
        public static final int color_black54=0x7f060005;
        public static final int color_anim_black=0x7f060006;
        public static final int color_anim_white=0x7f060007;
        /**  列表分割线背景  
         */
        public static final int list_diver_bg=0x7f060008;
        public static final int preference_title_text_disable=0x7f060009;
        public static final int preference_title_text_normal=0x7f06000a;
        public static final int preference_summary_text_disable=0x7f06000b;
        public static final int preference_summary_text_normal=0x7f06000c;
        public static final int tuijian=0x7f06000d;
        public static final int selecter_preference_summary=0x7f06002b;
        public static final int selecter_settings_item_text=0x7f06002c;
    }
    public static final class dimen {
        /**  headbar默认高度  
         */
        public static final int headerbar_height=0x7f070000;
        public static final int preference_item_minheight=0x7f070001;
        /**  标题大小  
         */
        public static final int preference_title_textsize=0x7f070002;
    }
    public static final class drawable {
        public static final int ic_launcher=0x7f0200a8;
        public static final int icon_dialog_close=0x7f0200be;
        public static final int icon_dialog_list_checked=0x7f0200bf;
        public static final int aaa=0x7f0201e7;
        public static final int bbb=0x7f0201e8;
        public static final int transparent=0x7f0201e6;
        public static final int material_dialog_bg=0x7f020143;
        public static final int material_selector_dialog_list_checkbox=0x7f020144;
    }
    public static final class id {
        public static final int icon=0x7f0d0278;
        public static final int alertTitle=0x7f0d0308;
        public static final int close=0x7f0d0309;
        public static final int notitle_space=0x7f0d030a;
        public static final int title_template=0x7f0d0307;
        public static final int scrollView=0x7f0d030b;
        public static final int custom=0x7f0d030d;
        public static final int buttonPanel=0x7f0d030e;
        public static final int parentPanel=0x7f0d0305;
        public static final int topPanel=0x7f0d0306;
        public static final int title_layout=0x7f0d034d;
        public static final int view2=0x7f0d030f;
        public static final int center=0x7f0d0000;
        public static final int left=0x7f0d0001;
        public static final int normal=0x7f0d0002;
        public static final int right=0x7f0d0003;
        public static final int button1=0x7f0d0084;
        public static final int button2=0x7f0d0085;
        public static final int message=0x7f0d030c;
        public static final int preference_checkbox=0x7f0d0350;
        public static final int preference_divider=0x7f0d034c;
        public static final int preference_summary=0x7f0d034f;
        public static final int preference_title=0x7f0d034e;
        public static final int dialog_listview=0x7f0d0310;
        public static final int dialog_listview_adapter_content=0x7f0d0311;
        public static final int dialog_listview_adapter_checkbox=0x7f0d0312;
    }
    public static final class layout {
        public static final int material_alert_dialog=0x7f03007d;
        public static final int material_dialog_listview=0x7f03007e;
        public static final int material_dialog_listview_adapter=0x7f03007f;
        public static final int preference_normal=0x7f030092;
        public static final int preference_checkbox=0x7f030090;
    }
    public static final class string {
        public static final int app_name=0x7f080000;
    }
    public static final class style {
        /**  Base application theme.  
 */
        public static final int AppBaseTheme=0x7f090000;
        /**  Application theme.  
         */
        public static final int AppTheme=0x7f090001;
    }
    public static final class styleable {
        /** Attributes that can be used with a LButtonStyle.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #LButtonStyle_widget_animColor com.welririo.cleanmaster:widget_animColor}</code></td><td></td></tr>
           <tr><td><code>{@link #LButtonStyle_widget_background com.welririo.cleanmaster:widget_background}</code></td><td></td></tr>
           <tr><td><code>{@link #LButtonStyle_widget_delayclick com.welririo.cleanmaster:widget_delayclick}</code></td><td></td></tr>
           <tr><td><code>{@link #LButtonStyle_widget_type com.welririo.cleanmaster:widget_type}</code></td><td></td></tr>
           </table>
           @see #LButtonStyle_widget_animColor
           @see #LButtonStyle_widget_background
           @see #LButtonStyle_widget_delayclick
           @see #LButtonStyle_widget_type
         */
        public static final int[] LButtonStyle = {
            0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003
        };
        /**
          <p>This symbol is the offset where the {@link com.welririo.cleanmaster.R.attr#widget_animColor}
          attribute's value can be found in the {@link #LButtonStyle} array.


          <p>May be a color value, in the form of "<code>#<i>rgb</i></code>",
"<code>#<i>argb</i></code>", "<code>#<i>rrggbb</i></code>", or
"<code>#<i>aarrggbb</i></code>".
<p>Must be a
reference to another resource, in the form "<code>@[+][<i>package</i>:]<i>type</i>:<i>name</i></code>"
or to a theme attribute in the form "<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>".

          @attr name com.welririo.cleanmaster:widget_animColor
        */
        public static final int LButtonStyle_widget_animColor = 0;
        /**
          <p>This symbol is the offset where the {@link com.welririo.cleanmaster.R.attr#widget_background}
          attribute's value can be found in the {@link #LButtonStyle} array.


          <p>May be a color value, in the form of "<code>#<i>rgb</i></code>",
"<code>#<i>argb</i></code>", "<code>#<i>rrggbb</i></code>", or
"<code>#<i>aarrggbb</i></code>".
<p>Must be a
reference to another resource, in the form "<code>@[+][<i>package</i>:]<i>type</i>:<i>name</i></code>"
or to a theme attribute in the form "<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>".


          @attr name com.welririo.cleanmaster:widget_background
        */
        public static final int LButtonStyle_widget_background = 1;
        /**
          <p>This symbol is the offset where the {@link com.welririo.cleanmaster.R.attr#widget_delayclick}
          attribute's value can be found in the {@link #LButtonStyle} array.


          <p>May be a boolean value, such as "<code>true</code>" or
"<code>false</code>".
<p>This may also be a reference to a resource (in the form
"<code>@[<i>package</i>:]<i>type</i>:<i>name</i></code>") or
theme attribute (in the form
"<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>")
containing a value of this type.


          @attr name com.welririo.cleanmaster:widget_delayclick
        */
        public static final int LButtonStyle_widget_delayclick = 2;
        /**
          <p>This symbol is the offset where the {@link com.welririo.cleanmaster.R.attr#widget_type}
          attribute's value can be found in the {@link #LButtonStyle} array.


          <p>Must be a reference to another
resource, in the form "<code>@[<i>package</i>:]<i>type</i>:<i>name</i></code>"
or to a theme attribute in the form
"<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>".
<p>May be one of the following constant values.

<table>
<colgroup align="left" />
<colgroup align="left" />
<colgroup align="left" />
<tr><th>Constant</th><th>Value</th><th>Description</th></tr>
<tr><td><code>colorFilter</code></td><td>0</td><td></td></tr>
<tr><td><code>text</code></td><td>1</td><td></td></tr>
</table>


          @attr name com.welririo.cleanmaster:widget_type
        */
        public static final int LButtonStyle_widget_type = 3;
        /** Attributes that can be used with a PreferenceStyle.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #PreferenceStyle_preference_checked com.welririo.cleanmaster:preference_checked}</code></td><td></td></tr>
           <tr><td><code>{@link #PreferenceStyle_preference_show_divider com.welririo.cleanmaster:preference_show_divider}</code></td><td></td></tr>
           <tr><td><code>{@link #PreferenceStyle_preference_summary com.welririo.cleanmaster:preference_summary}</code></td><td></td></tr>
           <tr><td><code>{@link #PreferenceStyle_preference_title com.welririo.cleanmaster:preference_title}</code></td><td></td></tr>
           </table>
           @see #PreferenceStyle_preference_checked
           @see #PreferenceStyle_preference_show_divider
           @see #PreferenceStyle_preference_summary
           @see #PreferenceStyle_preference_title
         */
        public static final int[] PreferenceStyle = {
            0x7f010004, 0x7f010005, 0x7f010006, 0x7f010007
        };
        /**
          <p>This symbol is the offset where the {@link com.welririo.cleanmaster.R.attr#preference_checked}
          attribute's value can be found in the {@link #PreferenceStyle} array.


          <p>May be a compatible color
value, in the form of "<code>#<i>rgb</i></code>",
"<code>#<i>argb</i></code>", "<code>#<i>rrggbb</i></code>", or
"<code>#<i>aarrggbb</i></code>".
<p>Must be a reference to another
resource, in the form "<code>@[<i>package</i>:]<i>type</i>:<i>name</i></code>"
or to a theme attribute in the form
"<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>".


          @attr name com.welririo.cleanmaster:preference_checked
        */
        public static final int PreferenceStyle_preference_checked = 2;
        /**
          <p>This symbol is the offset where the {@link com.welririo.cleanmaster.R.attr#preference_show_divider}
          attribute's value can be found in the {@link #PreferenceStyle} array.


          <p>Must be a reference to another
resource, in the form "<code>@[<i>package</i>:]<i>type</i>:<i>name</i></code>"
or to a theme attribute in the form
"<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>".
<p>May be one of the following constant values.

<table>
<colgroup align="left" />
<colgroup align="left" />
<colgroup align="left" />
<tr><th>Constant</th><th>Value</th><th>Description</th></tr>
<tr><td><code>show</code></td><td>0</td><td>显示</td></tr>
<tr><td><code>hide</code></td><td>1</td><td>不显示</td></tr>
</table>


          @attr name com.welririo.cleanmaster:preference_show_divider
        */
        public static final int PreferenceStyle_preference_show_divider = 3;
        /**
          <p>This symbol is the offset where the {@link com.welririo.cleanmaster.R.attr#preference_summary}
          attribute's value can be found in the {@link #PreferenceStyle} array.


          <p>Must be a string value, such as "<code>副标题</code>".

          @attr name com.welririo.cleanmaster:preference_summary
        */
        public static final int PreferenceStyle_preference_summary = 1;
        /**
          <p>This symbol is the offset where the {@link com.welririo.cleanmaster.R.attr#preference_title}
          attribute's value can be found in the {@link #PreferenceStyle} array.


          <p>Must be a string value, such as "<code>主标题</code>".

          @attr name com.welririo.cleanmaster:preference_title
        */
        public static final int PreferenceStyle_preference_title = 0;
    };
}
