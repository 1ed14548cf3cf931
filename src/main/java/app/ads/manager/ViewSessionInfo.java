/*
 * Record of a view taking part in an ad session, together with its obstruction purpose and an
 * optional description. The view is held through a ViewReference, and its canonical class name is
 * read once at construction.
 */
package app.ads.manager;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import adsession.ObstructionPurpose;

import app.reference.ViewReference;

/**
 * Represents view info involved in OM Ad session.
 */
public class ViewSessionInfo {

    @NonNull
    public final ViewReference viewRef;
    @NonNull
    public final String className;
    @NonNull
    public final ObstructionPurpose purpose;
    @Nullable
    public final String description;

    public ViewSessionInfo(@NonNull View view, @NonNull ObstructionPurpose purpose, @Nullable String description) {
        viewRef = new ViewReference(view);
        // For an anonymous or local class, getCanonicalName returns null, so className is null in
        // that case.
        className = view.getClass().getCanonicalName();
        this.purpose = purpose;
        this.description = description;
    }

    @Nullable
    public String getDescription() {
        return description;
    }

    @NonNull
    public ObstructionPurpose getPurpose() {
        return purpose;
    }

    @NonNull
    public ViewReference getViewRef() {
        return viewRef;
    }

    @NonNull
    public String getClassName() {
        return className;
    }
}
