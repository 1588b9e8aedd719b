/*
 * Takes over LayoutInflater's view creation so that each inflated view can be swapped for a
 * registered replacement class, built by reflection, tagged with its style and themed. Subclasses
 * register substitutions in registerWidgets, which the constructor calls, and implement applyTheme
 * and shouldBreakThemeChain. onCreateView resolves a tag name through substitutionMap and the
 * Android package prefixes and caches classes and constructors. When reflection yields no view it
 * falls back to the activity and then its AppCompat delegate, and it finally themes the result and
 * its descendants.
 */
package com.sydato.common.chameleon.core;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.sydato.common.R;
import com.sydato.common.chameleon.Theme;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;

public abstract class ThemeLayoutInflaterFactory<THEME_CLASS extends Theme<?>>
        implements LayoutInflater.Factory2 {
    /**
     * Packages tried in order for tag names that have no package; they are also stripped from
     * registered names so that short tags match.
     */
    private static final String[] androidPrefixes = new String[]{
            "android.widget.",
            "android.view.",
            "android.webkit."
    };
    private AppCompatActivity activity;
    private THEME_CLASS theme;
    private Map<String, String> substitutionMap;
    private Map<String, Class<?>> classMap;
    /**
     * Caches kept for the life of the factory, so each class is loaded once and each constructor
     * that is found is looked up once.
     */
    private Map<Class<?>, Constructor> constructorMap;

    public ThemeLayoutInflaterFactory(AppCompatActivity activity, THEME_CLASS theme) {
        this.activity = activity;
        this.substitutionMap = new HashMap<>();
        this.classMap = new HashMap<>();
        this.constructorMap = new HashMap<>();
        this.theme = theme;
        // The maps must exist before this call because subclasses register through
        // substituteWidget; since it runs from the superclass constructor, registerWidgets
        // executes before the subclass's own field initializers.
        registerWidgets();
    }

    /**
     * Only views inflated after this call use the new theme; views already created are not
     * rethemed here.
     */
    public void setTheme(THEME_CLASS theme) {
        this.theme = theme;
    }

    protected abstract boolean shouldBreakThemeChain(View view);

    public abstract void registerWidgets();

    protected void substituteWidget(final String originalWidget, final String replacementWidget) {

        if (originalWidget.startsWith("android.widget.")
                || originalWidget.startsWith("android.webkit.")
                || originalWidget.startsWith("android.view.")) {
            // Framework names are also registered without their package, because XML tags such as
            // TextView arrive bare.
            substituteAndroidWidget(originalWidget, replacementWidget);
        } else {
            substitutionMap.put(originalWidget, replacementWidget);
        }
    }

    private void substituteAndroidWidget(final String originalWidget,
                                         final String replacementWidget) {
        this.substitutionMap.put(originalWidget, replacementWidget);

        String probe = originalWidget;

        for (String prefix : androidPrefixes) {

            // Only a prefix at the very start is removed; for example, "android.widget.Button" is
            // also stored as "Button".
            if (probe.indexOf(prefix) == 0) {
                probe = probe.substring(prefix.length(), probe.length());
            }
        }

        this.substitutionMap.put(probe, replacementWidget);
    }

    private String tryAndroidClasses(Context context, String name) {

        for (String prefix : androidPrefixes) {
            try {
                context.getClassLoader().loadClass(prefix + name);
                return prefix + name;
            } catch (ClassNotFoundException e) {
                // not in this package, try the next prefix
            }
        }

        // When no prefix loads, the bare name is returned, and getClassForName then fails on it
        // with a RuntimeException.
        return name;
    }

    @Override
    public View onCreateView(String name, Context context,
                             AttributeSet attrs) {
        return onCreateView(null, name, context, attrs);
    }

    @Override
    public View onCreateView(View parent, String name, Context context,
                             AttributeSet attrs) {

        // Fragment tags skip reflection and go straight to the activity and delegate fallbacks.
        boolean fragment = "fragment".equals(name);

        String substitution;

        // if we have substitution, change the name
        if (substitutionMap.containsKey(name)) {
            // A registered name wins over everything else, so a substitution also overrides a
            // fully qualified tag.
            substitution = substitutionMap.get(name);
        } else {
            // if the tag has no package (e.g. 'TextView'),
            // use tryAndroidClasses() to check the Android framework for a match.
            substitution = name.contains(".") ? name : tryAndroidClasses(context, name);
        }

        // get the style we want to apply to this widget, if it exists
        int styleId = attrs.getStyleAttribute();

        // A class that cannot be loaded ends inflation here with a RuntimeException instead of
        // reaching the fallbacks below.
        Class<?> clazz = (fragment ? null : getClassForName(context, substitution));

        Constructor<?> constructor = (fragment ? null : getConstructorForClass(clazz));

        View view = null;

        if (constructor != null) {

            try {
                // setAccessible allows non-public view classes to be constructed; newInstance
                // passes the same two arguments that LayoutInflater would.
                constructor.setAccessible(true);
                view = (View) constructor.newInstance(context, attrs);

            } catch (InvocationTargetException e) {
                // Construction failures are only logged, which leaves view null so that the
                // fallbacks below are tried.
                Log.e("ThemeLayoutInflaterFactory", (e.getMessage() != null ?
                        e.getMessage() : (clazz + " InvocationTargetException")));
            } catch (InstantiationException
                    | IllegalArgumentException
                    | IllegalAccessException e) {
                Log.e("ThemeLayoutInflaterFactory", (e.getMessage() != null ?
                        e.getMessage() : (clazz + " " + e.getClass().getName())));
            }
        }

        // If we tried and failed, let the activity have a crack.
        if (view == null) {
            // The activity and the delegate receive the original tag name, not the substitution.
            view = activity.onCreateView(name, context, attrs);
        }

        // Finally, if all fails, let the AppCompat delegate have a crack
        if (view == null) {
            view = activity.getDelegate().createView(parent, name, context, attrs);
        }

        // A style given as a theme attribute is first resolved to the style it points to, so the
        // tag always holds a style resource id.
        if (styleIsAttr(context, styleId)) {
            setStyleTag(view, attrToStyle(context, styleId));
        } else {
            setStyleTag(view, styleId);
        }

        // The attribute is read without a namespace and defaults to true, so only an explicit
        // themeable="false" opts a view out.
        boolean themable = attrs.getAttributeBooleanValue(null, "themeable", true);

        if (themable) {
            applyTheme(context, view, styleId);
        }

        return view;
    }

    // Themes the view and, unless it breaks the theme chain, all of its descendants.
    private void applyTheme(Context context, View view, int styleId) {
        // A true result from shouldBreakThemeChain skips both this view and its whole subtree.
        if (view == null || theme == null || shouldBreakThemeChain(view)) {
            return;
        }
        applyTheme(view, theme);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Only children present when the view is returned are reached, such as children a
            // constructor adds itself.
            for (int i = 0; i < group.getChildCount(); i++) {
                applyTheme(context, group.getChildAt(i), styleId);
            }
        }
    }

    private void setStyleTag(View view, int value) {
        view.setTag(R.id.chameleon_style, value);
    }

    private Class<?> getClassForName(Context context, String name) {

        if (classMap.containsKey(name)) {
            return classMap.get(name);
        }

        ClassLoader classLoader = context.getClassLoader();

        try {
            Class<?> clazz = classLoader.loadClass(name);
            classMap.put(name, clazz);
            return clazz;
        } catch (ClassNotFoundException e) {
            // ClassNotFoundException is rethrown unchecked, so the caller cannot fall back to
            // other creators.
            throw new RuntimeException(e);
        }
    }

    @SuppressWarnings("unchecked")
    private Constructor getConstructorForClass(Class<?> clazz) {

        if (constructorMap.containsKey(clazz)) {
            return constructorMap.get(clazz);
        }

        try {
            // Only the public (Context, AttributeSet) constructor is looked up, because that is
            // the signature inflation calls.
            Constructor<?> constructor = clazz.getConstructor(new Class[]{Context.class, AttributeSet.class});
            constructorMap.put(clazz, constructor);
            return constructor;
        } catch (NoSuchMethodException e1) {
            Log.e("ThemeLayoutInflaterFactory", (e1.getMessage() != null ?
                    e1.getMessage() : (clazz + " NoSuchMethodException")));
        }

        // A missing constructor is not cached, so the lookup and the log entry repeat on every
        // inflation of that class.
        return null;
    }

    private boolean styleIsAttr(Context context, int style) {
        // Zero means the tag has no style attribute; a positive id is checked for resource type
        // "attr", because a style written as a theme attribute reference gives an attribute id
        // rather than a style id.
        return style > 0 && "attr".equals(context.getResources().getResourceTypeName(style));
    }

    private int attrToStyle(Context context, int styleAttr) {

        TypedArray typedArray =
                context.obtainStyledAttributes(new int[]{styleAttr});

        // The attribute is resolved against the context's theme, and the default of -1 marks that
        // it names no resource.
        int result = typedArray.getResourceId(0, -1);

        // The TypedArray is recycled before the check, so it is released whether or not the
        // exception below is thrown.
        typedArray.recycle();

        if (result == -1) {
            throw new RuntimeException("Attr: " + styleAttr + " - " + context.getResources().getResourceName(styleAttr) + " didn't resolve to a valid style! Result: " + result);
        }

        return result;
    }

    protected abstract void applyTheme(@NonNull View view, THEME_CLASS theme);
}
