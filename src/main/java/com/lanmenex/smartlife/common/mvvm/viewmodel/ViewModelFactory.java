/*
 * Creates view models by reflection for a ViewModelProvider, passing in the application and, when
 * a constructor asks for one, a newly built model. getInstance keeps one shared factory and
 * replaces it when asked for a different application object. create first looks for a two-argument
 * constructor, then falls back to a one-argument one.
 */
package com.lanmenex.smartlife.common.mvvm.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.lanmenex.smartlife.common.mvvm.model.BaseModel;

import java.lang.reflect.Constructor;

/**
 * Builds every view model of the app through its (Application, XModel) constructor, making the
 * model with its (Application) constructor. A view model with an (Application) constructor only is
 * built with that.
 */
public class ViewModelFactory implements ViewModelProvider.Factory {

    /**
     * Volatile so that the unlocked first read in getInstance sees a fully built factory.
     */
    private static volatile ViewModelFactory sInstance;

    private final Application mApplication;

    private ViewModelFactory(Application application) {
        mApplication = application;
    }

    /**
     * The factory of the given application (one per application object).
     */
    public static ViewModelFactory getInstance(Application application) {
        ViewModelFactory factory = sInstance;
        if (factory == null || factory.mApplication != application) {
            synchronized (ViewModelFactory.class) {
                factory = sInstance;
                // Checked again under the lock so that two threads racing past the first test
                // build only one factory.
                if (factory == null || factory.mApplication != application) {
                    sInstance = factory = new ViewModelFactory(application);
                }
            }
        }
        return factory;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        try {
            for (Constructor<?> constructor : modelClass.getConstructors()) {
                Class<?>[] types = constructor.getParameterTypes();
                // The first parameter must accept an Application (it may be declared as a
                // supertype such as Context), and the second must be a BaseModel subtype.
                if (types.length == 2 && types[0].isAssignableFrom(Application.class)
                        && BaseModel.class.isAssignableFrom(types[1])) {
                    // Each view model gets a new model, whose class needs a public (Application)
                    // constructor; without one, NoSuchMethodException ends in the RuntimeException
                    // below.
                    Object model = types[1].getConstructor(Application.class).newInstance(mApplication);
                    return (T) constructor.newInstance(mApplication, model);
                }
            }
            return modelClass.getConstructor(Application.class).newInstance(mApplication);
        } catch (ReflectiveOperationException e) {
            // Any reflective failure lands here, including an exception thrown inside a
            // constructor and a class with neither constructor shape.
            throw new RuntimeException("Cannot create an instance of " + modelClass, e);
        }
    }
}
