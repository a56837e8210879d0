package com.rentevo.nexus2;

import android.util.Log;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.rentevo.zenonia3.global.multilingual.R;

/**
 * Runnable that shows the purchase screen: background, eight purchase buttons, a back button and
 * the point text, then sizes and places them for the current display. It changes views, so it has
 * to run on the UI thread.
 */
class ShowPurchaseComponent implements Runnable {

    /**
     * Top margins of the four button rows, in units of a 240-pixel-high reference screen; each is
     * scaled by displayHeight / 240.
     */
    final int OFFSET_TOPMARGIN_0 = 35;
    final int OFFSET_TOPMARGIN_1 = 75;
    final int OFFSET_TOPMARGIN_2 = 115;
    final int OFFSET_TOPMARGIN_3 = 155;
    
    /**
     * Left margins of the two button columns, in units of a 400-pixel-wide reference screen; each
     * is scaled by displayWidth / 400.
     */
    int OFFSET_LEFTMARGIN_0 = 50;
    int OFFSET_LEFTMARGIN_1 = 210;

    /**
     * Top margin of the point text in 240-high units; run() raises it to 3 on displays at least
     * 600 pixels high.
     */
    int GP_OFFSET_TOPMARGIN = 1;
    /**
     * Scaled by displayWidth / 400 like the button columns, so the point text always starts three
     * quarters of the way across.
     */
    final int GP_OFFSET_LEFTMARGIN = 300;
    
    /**
     * Button size in reference units; it is applied only when displayWidth is at least 1024, and
     * otherwise the layout's own size is kept.
     */
    int OFFSET_SIZE_HEIGHT = 37;
    /**
     * Width is scaled by displayWidth / 400 and height by displayHeight / 240, so a button's
     * aspect ratio follows the display's.
     */
    int OFFSET_SIZE_WIDTH = 140;
    
    /* (non-Javadoc)
     * @see java.lang.Runnable#run()
     */
    public void run() {
        // This is checked before the margins are computed, because the point text's top margin is
        // derived from this value below.
        if (NexusGLActivity.displayHeight >= 600) {
            // Once raised to 3, it is never set back to 1 by this class.
            GP_OFFSET_TOPMARGIN = 3;
        }

        // Runs first because the bgName and btnName0..7 ids it prepares are read right after.
        Natives.setNamePurchaseComponent();

        // Each findViewById result is used without a null check, so every id must exist in the
        // current activity layout.
        ImageView img_BG = (ImageView)NexusGLActivity.myActivity.findViewById(Natives.bgName);
        img_BG.setVisibility(android.view.View.VISIBLE);

        // The index in btnName0..btnName7 decides which purchase listener a button gets below, so
        // each id must name the matching button.
        ImageView img_btn_0 = (ImageView)NexusGLActivity.myActivity.findViewById(Natives.btnName0);
        img_btn_0.setVisibility(android.view.View.VISIBLE);
        ImageView img_btn_1 = (ImageView)NexusGLActivity.myActivity.findViewById(Natives.btnName1);
        img_btn_1.setVisibility(android.view.View.VISIBLE);

        ImageView img_btn_2 = (ImageView)NexusGLActivity.myActivity.findViewById(Natives.btnName2);
        img_btn_2.setVisibility(android.view.View.VISIBLE);

        ImageView img_btn_3 = (ImageView)NexusGLActivity.myActivity.findViewById(Natives.btnName3);
        img_btn_3.setVisibility(android.view.View.VISIBLE);

        ImageView img_btn_4 = (ImageView)NexusGLActivity.myActivity.findViewById(Natives.btnName4);
        img_btn_4.setVisibility(android.view.View.VISIBLE);

        ImageView img_btn_5 = (ImageView)NexusGLActivity.myActivity.findViewById(Natives.btnName5);
        img_btn_5.setVisibility(android.view.View.VISIBLE);

        ImageView img_btn_6 = (ImageView)NexusGLActivity.myActivity.findViewById(Natives.btnName6);
        img_btn_6.setVisibility(android.view.View.VISIBLE);

        ImageView img_btn_7 = (ImageView)NexusGLActivity.myActivity.findViewById(Natives.btnName7);
        img_btn_7.setVisibility(android.view.View.VISIBLE);

        // The back button comes from a fixed resource id, not from setNamePurchaseComponent, so it
        // is the same view whatever ids were prepared.
        ImageView back = (ImageView)NexusGLActivity.myActivity.
        findViewById(R.id.uiback);
        back.setVisibility(android.view.View.VISIBLE);

        // The point text view is stored in a static field so that other code in Natives can reach
        // it after this runnable ends.
        Natives.txt_Gpoint = (TextView)NexusGLActivity.myActivity.
        findViewById(R.id.ui_text_Gpoint);

        Natives.txt_Gpoint.setText(Natives.gPoint);
        Natives.txt_Gpoint.setVisibility(android.view.View.VISIBLE);

        Log.i("####", "### NexusGLActivity.displayWidth : "+NexusGLActivity.displayWidth+"###");
        Log.i("####", "### NexusGLActivity.displayHeight : "+NexusGLActivity.displayHeight+"###");

        // Multiply before divide so that integer division truncates only once. For example, 35 *
        // 480 / 240 = 70 and 50 * 800 / 400 = 100.
        FrameLayout.LayoutParams img_btn_0_Layout = (FrameLayout.LayoutParams)img_btn_0.getLayoutParams();
        // On a 400x240 display every margin equals its reference value, because the scale factors
        // are exactly 1.
        img_btn_0_Layout.topMargin = OFFSET_TOPMARGIN_0 * (NexusGLActivity.displayHeight) / 240;
        img_btn_0_Layout.leftMargin = OFFSET_LEFTMARGIN_0 * (NexusGLActivity.displayWidth) / 400;

        // Buttons 0, 1, 2 and 7 sit in the left column and 3 to 6 in the right; rows are 0, 1, 2,
        // 0, 1, 2, 3, 3.
        FrameLayout.LayoutParams img_btn_1_Layout = (FrameLayout.LayoutParams)img_btn_1.getLayoutParams();
        img_btn_1_Layout.topMargin = OFFSET_TOPMARGIN_1 * (NexusGLActivity.displayHeight) / 240;
        img_btn_1_Layout.leftMargin = OFFSET_LEFTMARGIN_0 * (NexusGLActivity.displayWidth) / 400;

        FrameLayout.LayoutParams img_btn_2_Layout = (FrameLayout.LayoutParams)img_btn_2.getLayoutParams();
        img_btn_2_Layout.topMargin = OFFSET_TOPMARGIN_2 * (NexusGLActivity.displayHeight) / 240;
        img_btn_2_Layout.leftMargin = OFFSET_LEFTMARGIN_0 * (NexusGLActivity.displayWidth) / 400;

        FrameLayout.LayoutParams img_btn_3_Layout = (FrameLayout.LayoutParams)img_btn_3.getLayoutParams();
        img_btn_3_Layout.topMargin = OFFSET_TOPMARGIN_0 * (NexusGLActivity.displayHeight) / 240;
        img_btn_3_Layout.leftMargin = OFFSET_LEFTMARGIN_1 * (NexusGLActivity.displayWidth) / 400;

        FrameLayout.LayoutParams img_btn_4_Layout = (FrameLayout.LayoutParams)img_btn_4.getLayoutParams();
        img_btn_4_Layout.topMargin = OFFSET_TOPMARGIN_1 * (NexusGLActivity.displayHeight) / 240;
        img_btn_4_Layout.leftMargin = OFFSET_LEFTMARGIN_1 * (NexusGLActivity.displayWidth) / 400;

        FrameLayout.LayoutParams img_btn_5_Layout = (FrameLayout.LayoutParams)img_btn_5.getLayoutParams();
        img_btn_5_Layout.topMargin = OFFSET_TOPMARGIN_2 * (NexusGLActivity.displayHeight) / 240;
        img_btn_5_Layout.leftMargin = OFFSET_LEFTMARGIN_1 * (NexusGLActivity.displayWidth) / 400;

        FrameLayout.LayoutParams img_btn_6_Layout = (FrameLayout.LayoutParams)img_btn_6.getLayoutParams();
        // Button 6 shares row 3 with button 7, which sits in the left column.
        img_btn_6_Layout.topMargin = OFFSET_TOPMARGIN_3 * (NexusGLActivity.displayHeight) / 240;
        img_btn_6_Layout.leftMargin = OFFSET_LEFTMARGIN_1 * (NexusGLActivity.displayWidth) / 400;

        FrameLayout.LayoutParams img_btn_7_Layout = (FrameLayout.LayoutParams)img_btn_7.getLayoutParams();
        img_btn_7_Layout.topMargin = OFFSET_TOPMARGIN_3 * (NexusGLActivity.displayHeight) / 240;
        img_btn_7_Layout.leftMargin = OFFSET_LEFTMARGIN_0 * (NexusGLActivity.displayWidth) / 400;

        FrameLayout.LayoutParams txt_Gpoint_Layout = (FrameLayout.LayoutParams)Natives.txt_Gpoint.getLayoutParams();
        // On a 480x800 display this gives 1 * 480 / 240 = 2 for the top and 300 * 800 / 400 = 600
        // for the left.
        txt_Gpoint_Layout.topMargin = GP_OFFSET_TOPMARGIN * (NexusGLActivity.displayHeight) / 240;
        txt_Gpoint_Layout.leftMargin = GP_OFFSET_LEFTMARGIN * (NexusGLActivity.displayWidth) / 400;

        // This only applies to an exact 1280x800 display; the base there is 3 * 800 / 240 = 10, so
        // the result is 6.
        if(NexusGLActivity.displayHeight==800){
            if(NexusGLActivity.displayWidth == 1280){
                txt_Gpoint_Layout.topMargin = txt_Gpoint_Layout.topMargin - 4;
            }
        }

        // For 1280x800 this rule also matches, so the net change for the point text is 10 - 4 + 4
        // = 10.
        if(NexusGLActivity.displayWidth >= 1024){
            Log.i("###", "##### if(NexusGLActivity.displayWidth >= 1280) ####");
            // At 1280x800 each button becomes 37 * 800 / 240 = 123 pixels high and 140 * 1280 /
            // 400 = 448 pixels wide.
            img_btn_0_Layout.height = OFFSET_SIZE_HEIGHT* (NexusGLActivity.displayHeight) / 240;
            // Height and width use different scale factors, so on a wide display the buttons
            // stretch more horizontally than vertically.
            img_btn_0_Layout.width = OFFSET_SIZE_WIDTH * (NexusGLActivity.displayWidth) / 400;

            img_btn_1_Layout.height = OFFSET_SIZE_HEIGHT* (NexusGLActivity.displayHeight) / 240;
            img_btn_1_Layout.width = OFFSET_SIZE_WIDTH * (NexusGLActivity.displayWidth) / 400;

            img_btn_2_Layout.height = OFFSET_SIZE_HEIGHT* (NexusGLActivity.displayHeight) / 240;
            img_btn_2_Layout.width = OFFSET_SIZE_WIDTH * (NexusGLActivity.displayWidth) / 400;

            img_btn_3_Layout.height = OFFSET_SIZE_HEIGHT* (NexusGLActivity.displayHeight) / 240;
            img_btn_3_Layout.width = OFFSET_SIZE_WIDTH * (NexusGLActivity.displayWidth) / 400;

            img_btn_4_Layout.height = OFFSET_SIZE_HEIGHT* (NexusGLActivity.displayHeight) / 240;
            img_btn_4_Layout.width = OFFSET_SIZE_WIDTH * (NexusGLActivity.displayWidth) / 400;
            
            img_btn_5_Layout.height = OFFSET_SIZE_HEIGHT* (NexusGLActivity.displayHeight) / 240;
            img_btn_5_Layout.width = OFFSET_SIZE_WIDTH * (NexusGLActivity.displayWidth) / 400;
            
            img_btn_6_Layout.height = OFFSET_SIZE_HEIGHT* (NexusGLActivity.displayHeight) / 240;
            img_btn_6_Layout.width = OFFSET_SIZE_WIDTH * (NexusGLActivity.displayWidth) / 400;

            img_btn_7_Layout.height = OFFSET_SIZE_HEIGHT* (NexusGLActivity.displayHeight) / 240;
            img_btn_7_Layout.width = OFFSET_SIZE_WIDTH * (NexusGLActivity.displayWidth) / 400;

            txt_Gpoint_Layout.topMargin = txt_Gpoint_Layout.topMargin + 4;
        }

        // The params objects are changed in place, and setLayoutParams is called afterwards so the
        // new margins and sizes trigger a layout pass.
        img_btn_0.setLayoutParams(img_btn_0_Layout);
        img_btn_1.setLayoutParams(img_btn_1_Layout);
        img_btn_2.setLayoutParams(img_btn_2_Layout);
        img_btn_3.setLayoutParams(img_btn_3_Layout);
        img_btn_4.setLayoutParams(img_btn_4_Layout);
        img_btn_5.setLayoutParams(img_btn_5_Layout);
        img_btn_6.setLayoutParams(img_btn_6_Layout);
        img_btn_7.setLayoutParams(img_btn_7_Layout);
        Natives.txt_Gpoint.setLayoutParams(txt_Gpoint_Layout);

        // Touch handlers are attached after layout, and each one gets this runnable as its outer
        // instance.
        img_btn_0.setOnTouchListener(new Buy10TouchListener(this));
        // Each listener class is tied to one button position; reordering the ids without
        // reordering these lines swaps the purchases.
        img_btn_1.setOnTouchListener(new Buy33TouchListener(this));
        img_btn_2.setOnTouchListener(new Buy60TouchListener(this));
        img_btn_3.setOnTouchListener(new Buy130TouchListener(this));
        img_btn_4.setOnTouchListener(new Buy435TouchListener(this));
        img_btn_5.setOnTouchListener(new Buy850TouchListener(this));
        img_btn_6.setOnTouchListener(new Buy3000TouchListener(this));
        img_btn_7.setOnTouchListener(new PurchaseOffersTouchListener(this));
        // The back button gets its own listener and keeps the size set in the layout.
        back.setOnTouchListener(new PurchaseBackTouchListener(this));
    }
}
