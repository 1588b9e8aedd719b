/*
 * A clickable, vertically centred footer that shows the app name and version and opens
 * AboutActivity when tapped. The constructor builds its child views in code rather than from XML
 * and uses Build.isNormal to decide which of them are added. applyTheme later colours the children
 * from the current AppTheme, and the create*Params helpers supply the layout params the
 * constructor assigns.
 */
package com.sydato.android.app.activity.discovery;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.sydato.android.BuildConfig;
import com.sydato.android.R;
import com.sydato.android.app.activity.AboutActivity;
import com.sydato.common.chameleon.ThemeColor;
import com.sydato.persistence.buildType.Build;
import com.sydato.ui.theme.AppTheme;
import com.sydato.ui.theme.AppThemeThemeable;
import com.sydato.ui.util.DrawableUtil;
import com.sydato.util.DimensionUtil;

public class AboutFooterView extends LinearLayout implements AppThemeThemeable {
    
    TextView title;
    TextView subtitle;
    TextView debugText;
    AppCompatImageView bear;
    
    public AboutFooterView(final Context context, @Nullable AttributeSet attrs) {
    
        super(context, attrs);
    
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // The listener captures the constructor's context, so the about screen is started from
        // whatever context inflated the footer.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AboutActivity.start(context);
            }
        });
        setBackgroundResource(R.drawable.button_flat_bgd_rounded);
        // One dimension is reused for all four sides, giving equal padding around the content.
        int padding = getResources().getDimensionPixelSize(R.dimen.base_h_padding_medium);
        setPadding(padding, padding, padding, padding);
    
        // The image view is created with the footer's own AttributeSet as well as its context.
        bear = new AppCompatImageView(context, attrs);
        bear.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        VectorDrawableCompat bearDrawable = DrawableUtil.createVectorDrawable(getContext(), R.drawable.ic_california_bear);
        bear.setImageDrawable(bearDrawable);
        bear.setLayoutParams(createBearParams());
    
        // Wrapping the context in ContextThemeWrapper applies the text style as the widget's
        // theme, so its text appearance comes from that style without any XML.
        title = new AppCompatTextView(new ContextThemeWrapper(context, R.style.Text_AppBgd_Sub));
        title.setLayoutParams(createTitleParams());
        title.setGravity(Gravity.CENTER_HORIZONTAL);
    
        subtitle = new AppCompatTextView(new ContextThemeWrapper(context, R.style.Text_AppBgd_Sub_Small));
        subtitle.setLayoutParams(createSubtitleParams());
        subtitle.setGravity(Gravity.CENTER_HORIZONTAL);
    
        // The medium sans-serif typeface is applied to the title only; the subtitle and debugText
        // keep the typeface of their style.
        Typeface sansSerifMedium = Typeface.create("sans-serif-medium", Typeface.NORMAL);
        title.setTypeface(sansSerifMedium);
    
        debugText = new AppCompatTextView(new ContextThemeWrapper(context, R.style.Text_AppBgd_Sub_Small));
        debugText.setLayoutParams(createSubtitleParams());
        debugText.setGravity(Gravity.CENTER_HORIZONTAL);
    
        Resources resources = getResources();
        String appName = resources.getString(R.string.application_name);
        String versionName = BuildConfig.VERSION_NAME;
        // ABOUT_VERSION is formatted with two arguments, the application name and VERSION_NAME.
        String appVersion = resources.getString(R.string.ABOUT_VERSION, appName, versionName);
        title.setText(appVersion);
        subtitle.setText(R.string.MADE_IN_CALIFORNIA);
        debugText.setText("");
    
        // Only the title is always added; the bear and the subtitle join it when Build.isNormal is
        // true, and debugText is not added in this constructor, although applyTheme still colours
        // all four views.
        if( Build.isNormal(context) ) {
            addView(bear);
        }
        addView(title);
        if( Build.isNormal(context) ) {
            addView(subtitle);
        }
    }
    
    @Override
    public void applyTheme(AppTheme theme) {
    
        // Text and icon colours are looked up separately so the icon can differ from the text;
        // setColorFilter tints the bear's vector drawable with the icon colour.
        int textColor = theme.get(ThemeColor.APP_BGD_TEXT_SUB);
        int iconColor = theme.get(ThemeColor.APP_BGD_ICON_SECONDARY);
        title.setTextColor(textColor);
        subtitle.setTextColor(textColor);
        debugText.setTextColor(textColor);
        bear.setColorFilter(iconColor);
    }
    
    /**
     * The bear is 24dp tall with a wrapping width, and CENTER_INSIDE scales a larger drawable down
     * to fit that height.
     */
    public LinearLayout.LayoutParams createBearParams() {
        return new LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            DimensionUtil.dpToPx(getContext(), 24)
        );
    }
    
    public LayoutParams createSubtitleParams() {
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // A 2dp top margin separates small text from the line above it; the same helper serves
        // both the subtitle and debugText.
        lp.setMargins(0, DimensionUtil.dpToPx(getContext(), 2), 0, 0);
        return lp;
    }
    
    public LayoutParams createTitleParams() {
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The 8dp top margin spaces the title from the bear, so it is added only when
        // Build.isNormal is true, the one case where the bear sits above the title.
        if( Build.isNormal(getContext())) {
            lp.setMargins(0, DimensionUtil.dpToPx(getContext(), 8), 0, 0);
        }
        return lp;
    }
}
