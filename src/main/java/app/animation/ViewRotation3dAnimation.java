/*
 * Keeps one zero-duration, fill-after Animation per view and uses it to draw the view with a
 * stored alpha and a matrix built from pivot, rotation, scale and translation fields. getInstance
 * looks the view up in a weak cache and builds a new instance whenever the view's current
 * animation is a different one. Each setter records the view's transformed bounds before changing
 * its field, then invalidates the parent over the union of the old and new bounds so both areas
 * repaint. The view is held weakly, and once it is collected the methods do nothing and getY
 * returns 0.
 */
package app.animation;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Build;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

/**
 * Animation that applies pivot, rotation, scale and translation to a view through a
 * camera and its transformation matrix.
 */
public final class ViewRotation3dAnimation extends Animation {
    /**
     * True when the SDK level, parsed from the Build.VERSION.SDK string, is below Honeycomb.
     */
    public static final boolean legacyApi = Integer.valueOf(Build.VERSION.SDK).intValue() < Build.VERSION_CODES.HONEYCOMB;
    /**
     * The value refers to its view only through viewRef, so a cache entry does not keep its key
     * reachable.
     */
    private static final WeakHashMap<View, ViewRotation3dAnimation> animationCache = new WeakHashMap<View, ViewRotation3dAnimation>();
    private final WeakReference<View> viewRef;
    private final Camera camera = new Camera();
    
    /**
     * While false, applyTransform uses the view's centre as the pivot and recomputes it from the
     * current width and height on every call.
     */
    private boolean hasPivot;
    private float pivotX, pivotY;
    private float translationX, translationY;
    private float rotationX, rotationY, rotationZ;
    private float alpha = 1f;
    private float scaleX = 1f, scaleY = 1f;
    
    /**
     * Zero duration with fill-after keeps the last transformation applied after the animation
     * ends, so the stored values stay in effect until changed.
     */
    private ViewRotation3dAnimation(View v) {
        setDuration(0l);
        setFillAfter(true);
        v.setAnimation(this);
        viewRef = new WeakReference<View>(v);
    }

    public static ViewRotation3dAnimation getInstance(View v) {
        ViewRotation3dAnimation anim = animationCache.get(v);
        // A cached instance is reused only while it is still the view's animation; the new
        // instance attaches itself in its constructor.
        if (anim == null || anim != v.getAnimation()) {
            anim = new ViewRotation3dAnimation(v);
            animationCache.put(v, anim);
        }
        return anim;
    }
    
    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // interpolatedTime is ignored, so the result depends only on the current field values.
        View view = viewRef.get();
        if (view != null) {
            t.setAlpha(alpha);
            applyTransform(t.getMatrix(), view);
        }
    }

    /**
     * Layout top plus translation; for example, top 100 and translationY 20 give 120.
     */
    public float getY() {
        View view = viewRef.get();
        return (view == null ? 0 : view.getTop() + translationY);
    }

    public void setPivotX(float newPivotX) {
        // Checking hasPivot makes the first explicit pivot take effect even when it equals the
        // field's initial 0.
        if (!hasPivot || pivotX != newPivotX) {
            // Must run before the field changes so baseBounds holds the area the view covered
            // until now.
            updateBaseBounds();
            hasPivot = true;
            pivotX = newPivotX;
            invalidateParent();
        }
    }
    
    public void setPivotY(float newPivotY) {
        if (!hasPivot || pivotY != newPivotY) {
            updateBaseBounds();
            hasPivot = true;
            pivotY = newPivotY;
            invalidateParent();
        }
    }
    
    public void setScaleX(float value) {
        if (scaleX != value) {
            updateBaseBounds();
            scaleX = value;
            invalidateParent();
        }
    }
    
    public void setScaleY(float value) {
        if (scaleY != value) {
            updateBaseBounds();
            scaleY = value;
            invalidateParent();
        }
    }
    
    public void setTranslationY(float newTranslationY) {
        if (translationY != newTranslationY) {
            updateBaseBounds();
            translationY = newTranslationY;
            invalidateParent();
        }
    }

    /**
     * Converts an absolute y into a translation from the layout top; y 150 with top 100 gives
     * translationY 50.
     */
    public void setY(float y) {
        View view = viewRef.get();
        if (view != null) {
            setTranslationY(y - view.getTop());
        }
    }
    
    /**
     * floor and ceil round the rectangle outward, so partly covered pixels at fractional edges are
     * repainted too.
     */
    private void invalidateParent() {
        View view = viewRef.get();
        if (view != null && view.getParent() != null) {
            RectF bounds = scratchBounds;
            computeBounds(bounds, view);
            bounds.union(baseBounds);
            View parent = (View) view.getParent();
            parent.invalidate((int) Math.floor(bounds.left),
                              (int) Math.floor(bounds.top),
                              (int) Math.ceil(bounds.right),
                              (int) Math.ceil(bounds.bottom));
        }
    }

    private void updateBaseBounds() {
        View view = viewRef.get();
        if (view != null) {
            computeBounds(baseBounds, view);
        }
    }

    /**
     * Maps the view's own rectangle through the current transform and then moves it into the
     * parent's coordinates. The swaps keep left ≤ right and top ≤ bottom for union and invalidate.
     */
    private void computeBounds(RectF bounds, View view) {
        bounds.set(0, 0, view.getWidth(), view.getHeight());
        // reset is required because applyTransform only appends to m when no rotation is set.
        Matrix m = transformMatrix;
        m.reset();
        applyTransform(m, view);
        m.mapRect(bounds);
        bounds.offset(view.getLeft(), view.getTop());

        if (bounds.right < bounds.left) {
            final float f = bounds.right;
            bounds.right = bounds.left;
            bounds.left = f;
        }
        
        if (bounds.bottom < bounds.top) {
            final float f = bounds.top;
            bounds.top = bounds.bottom;
            bounds.bottom = f;
        }
    }
    
    /**
     * Scratch objects shared by every call of computeBounds and invalidateParent; baseBounds keeps
     * the bounds from before the latest change.
     */
    private final RectF baseBounds = new RectF();
    private final RectF scratchBounds = new RectF();
    private final Matrix transformMatrix = new Matrix();

    /**
     * Order of steps: rotation about the pivot, then scaling with a shift that keeps the pivot in
     * place, then translation.
     */
    private void applyTransform(Matrix m, View view) {
        final float w = view.getWidth(), h = view.getHeight();
        final float pX = hasPivot ? pivotX : w / 2f;
        final float pY = hasPivot ? pivotY : h / 2f;
        
        final float rx = rotationX, ry = rotationY, rz = rotationZ;
        if (rx != 0f || ry != 0f || rz != 0f) {
            final Camera camera = this.camera;
            camera.save();
            camera.rotateX(rx);
            camera.rotateY(ry);
            camera.rotateZ(-rz);
            // getMatrix overwrites m, and save and restore leave the camera unrotated for the next
            // call.
            camera.getMatrix(m); // output to m
            camera.restore();
            
            // Moves the pivot to the origin before the rotation and back after it, so the view
            // turns about (pX, pY).
            m.preTranslate(-pX, -pY);
            m.postTranslate(pX, pY);
        }

        final float sX = scaleX, sY = scaleY;
        if (sX != 1f || sY != 1f) {
            m.postScale(sX, sY);
            // Keeps the pivot fixed: with w 100, pX 50 and sX 2, the shift is -0.5 × 100 = -50, so
            // x 50 scales to 100 and moves back to 50.
            m.postTranslate(-(pX / w) * (sX * w - w), -(pY / h) * (sY * h - h));
        }
        
        m.postTranslate(translationX, translationY);
    }

}
