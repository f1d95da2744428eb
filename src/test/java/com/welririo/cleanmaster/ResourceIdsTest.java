package com.welririo.cleanmaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.content.res.Resources;

/** Every id R.java names that the resource apk defines resolves to that same name (the build pins them). */
@RunWith(RobolectricTestRunner.class)
public class ResourceIdsTest {

    @Test
    public void handIdsMatchApk() throws Exception {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        int pinned = 0;
        for (Class<?> type : R.class.getDeclaredClasses()) {
            // styleable holds int arrays and index numbers, not resource ids.
            if (type.getSimpleName().equals("styleable")) continue;
            for (Field f : type.getDeclaredFields()) {
                if (!Modifier.isStatic(f.getModifiers()) || f.getType() != int.class) continue;
                String name;
                try {
                    name = res.getResourceName(f.getInt(null));
                } catch (Resources.NotFoundException absent) {
                    // Ids the resource apk lacks are left out of the check.
                    continue;
                }
                // Entry names may hold dots where R fields have underscores, so dots after the '/'
                // are compared as '_': "style/Theme.App" matches R.style.Theme_App.
                assertEquals(type.getSimpleName() + "." + f.getName(),
                        "com.welririo.cleanmaster:" + type.getSimpleName() + "/" + f.getName(),
                        name.substring(0, name.indexOf('/') + 1) + name.substring(name.indexOf('/') + 1).replace('.', '_'));
                pinned++;
            }
        }
        // Guards against a pass that checked nothing, as when every lookup fails.
        assertTrue(pinned > 1000);
    }
}
