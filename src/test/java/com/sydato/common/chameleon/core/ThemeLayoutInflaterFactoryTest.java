/*
 * Drives the Factory2 held by the launched start screen's inflater, calling onCreateView directly
 * with hand-built attribute sets. The tests cover four rules. TextView tags become AppCompat
 * widgets. The style id is stored in a view tag. A themeable attribute of false opts a view out of
 * theming. A class that cannot be loaded fails loudly. ThemedView is a probe that records whether
 * applyTheme ran, so theming shows as a boolean.
 */
package com.sydato.common.chameleon.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.util.Xml;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.sydato.android.R;
import com.sydato.android.app.activity.discovery.LaunchTest;
import com.sydato.ui.theme.AppTheme;
import com.sydato.ui.theme.AppThemeThemeable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.xmlpull.v1.XmlPullParser;

import java.io.StringReader;

/** The rules of the factory that the app's screens inflate through. */
@RunWith(RobolectricTestRunner.class)
public class ThemeLayoutInflaterFactoryTest {
    private Activity activity;
    private LayoutInflater.Factory2 factory;

    /** Records whether it was themed; its constructor leaves the attributes to the factory. */
    public static class ThemedView extends View implements AppThemeThemeable {
        boolean themed;

        public ThemedView(Context context, AttributeSet attrs) {
            // The attributes are not passed to super, so only the factory acts on them.
            super(context);
        }

        @Override
        public void applyTheme(AppTheme theme) {
            themed = true;
        }
    }

    @Before
    public void launch() throws Exception {
        // The launched screen's inflater already holds the factory, so the tests use the same
        // instance the app's screens inflate through.
        activity = LaunchTest.launch();
        factory = activity.getLayoutInflater().getFactory2();
    }

    private View create(String tag, AttributeSet attrs) {
        // A null parent creates each view as a layout's root would be created.
        return factory.onCreateView(null, tag, activity, attrs);
    }

    /**
     * Builds a TextView with the given style attribute and returns the style resource id that the
     * factory stored under the chameleon_style tag.
     */
    private int styleTag(String style) {
        View view = create("TextView", Robolectric.buildAttributeSet().setStyleAttribute(style).build());
        return (Integer) view.getTag(R.id.chameleon_style);
    }

    @Test
    public void textViewTagsMakeAppCompatTextViews() {
        AttributeSet attrs = Robolectric.buildAttributeSet().build();

        assertEquals(AppCompatTextView.class, create("TextView", attrs).getClass());
        // The short tag and the full framework class name both map to the AppCompat class.
        assertEquals(AppCompatTextView.class, create("android.widget.TextView", attrs).getClass());
    }

    @Test
    public void styleTagHoldsTheStyleOrTheStyleTheThemeGivesTheAttribute() {
        TypedValue toolbarStyle = new TypedValue();
        // Resolving the attribute gives the style the theme maps it to, which is what the factory
        // must store for a ?attr reference.
        activity.getTheme().resolveAttribute(R.attr.toolbarStyle, toolbarStyle, true);

        assertEquals(R.style.Text_AppBgd_Sub, styleTag("@style/Text.AppBgd.Sub"));
        assertEquals(toolbarStyle.resourceId, styleTag("?attr/toolbarStyle"));
    }

    @Test
    public void themeableFalseLeavesTheViewUnthemed() throws Exception {
        XmlPullParser unthemeable = Xml.newPullParser();
        // Each parser is advanced to its start tag, because asAttributeSet reads the attributes of
        // the current element.
        unthemeable.setInput(new StringReader("<ThemedView themeable=\"false\"/>"));
        unthemeable.next();
        XmlPullParser themeable = Xml.newPullParser();
        themeable.setInput(new StringReader("<ThemedView/>"));
        themeable.next();

        // The full class name lets the factory load the nested test class directly.
        String tag = ThemedView.class.getName();
        assertFalse(((ThemedView) create(tag, Xml.asAttributeSet(unthemeable))).themed);
        assertTrue(((ThemedView) create(tag, Xml.asAttributeSet(themeable))).themed);
    }

    @Test
    public void unloadableTagThrows() {
        // The class cannot be loaded, and the factory lets the failure out as a RuntimeException.
        assertThrows(RuntimeException.class,
                () -> create("com.sydato.NoSuchView", Robolectric.buildAttributeSet().build()));
    }
}
