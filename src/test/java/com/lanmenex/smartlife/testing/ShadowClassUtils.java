/*
 * Robolectric shadow for ClassUtils.getFileNameByPackageName that builds the list of classes of
 * one package from the class path instead of from dex files. It asks the class loader for every
 * root that holds the package's directory, then collects the names of the .class files found
 * directly in that directory, whether the root is a plain directory or a jar. Results from all
 * roots go into one HashSet, so a class present in several roots is listed once.
 */
package com.lanmenex.smartlife.testing;

import android.content.Context;

import com.alibaba.android.arouter.utils.ClassUtils;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.io.IOException;
import java.net.JarURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/**
 * ARouter finds its route tables by reading the app's dex files, which do not exist on the JVM.
 * This lists the classes of the package from the class path instead.
 */
@Implements(ClassUtils.class)
public class ShadowClassUtils {

    @Implementation
    public static Set<String> getFileNameByPackageName(Context context, String packageName)
            throws IOException {
        Set<String> classNames = new HashSet<>();
        // Turns the package into a resource path, e.g. "com.a.b" becomes "com/a/b", and
        // getResources returns every class path root that contains it.
        String path = packageName.replace('.', '/');
        Enumeration<URL> roots = ShadowClassUtils.class.getClassLoader().getResources(path);
        while (roots.hasMoreElements()) {
            URL root = roots.nextElement();
            if ("file".equals(root.getProtocol())) {
                // The URL path is percent-encoded (a space appears as %20), so it is decoded
                // before use as a file name; listFiles returns null when the path is not a
                // readable directory, and that root is skipped.
                File[] files = new File(URLDecoder.decode(root.getPath(), "UTF-8")).listFiles();
                if (files == null) {
                    continue;
                }
                for (File file : files) {
                    String name = file.getName();
                    if (name.endsWith(".class")) {
                        // Cuts the six characters of ".class", e.g. "Foo.class" gives packageName
                        // + ".Foo".
                        classNames.add(packageName + "." + name.substring(0, name.length() - 6));
                    }
                }
            } else if ("jar".equals(root.getProtocol())) {
                JarFile jar = ((JarURLConnection) root.openConnection()).getJarFile();
                Enumeration<JarEntry> entries = jar.entries();
                while (entries.hasMoreElements()) {
                    String name = entries.nextElement().getName();
                    // Keeps only entries directly in the package: with path "a/b", "a/b/C.class"
                    // has no further '/' and is kept, while "a/b/c/D.class" belongs to a
                    // subpackage and is dropped.
                    if (name.startsWith(path + "/") && name.endsWith(".class")
                            && name.indexOf('/', path.length() + 1) < 0) {
                        classNames.add(name.substring(0, name.length() - 6).replace('/', '.'));
                    }
                }
            }
        }
        return classNames;
    }
}
