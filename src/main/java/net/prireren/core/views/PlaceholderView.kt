package net.prireren.core.views

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import com.brirevo.app.R.styleable as StyleableAttrs
import app.utils.dpToPx

/**
 * Skeleton shimmer: a moving gradient drawn under a white bitmap whose item shapes are
 * transparent, so the gradient shows only inside them.
 */
class PlaceholderView @JvmOverloads constructor(
    context: Context,
    val attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : View(context, attrs, defStyleAttr, defStyleRes), ValueAnimator.AnimatorUpdateListener {
    /** The animator that moves the gradient.  */
    private val animator: ValueAnimator

    /** The paint holding the shimmer gradient.  */
    private var shimmerPaint: Paint

    /** The paint used to draw the bitmap without modifications.  */
    private var bitmapPaint: Paint
    var isCircle: Boolean
    var isSingleObject: Boolean

    /** The bitmap used to cut out the content from the shader.  */
    private var cachedBitmap: Bitmap? = null

    /** The colors used in the shader.  */
    private lateinit var gradientColors: IntArray

    /** The height of each item in the list.  */
    var itemHeight: Float

    /** The corner radius for each item in the list.  */
    var cornerRadius: Float

    /** The amount of items to show in this view.  */
    var maxItems: Int

    /** The length of the ValueAnimator.  */
    var animationDuration: Int
    /**
     * Set from init but zeroed permanently by computeTileHeight and createShimmerTile when
     * isSingleObject is true.
     */
    private var horizontalInset: Float
    private var verticalSpacing: Float

    companion object {
        private val shimmerColor = Color.argb(50, 170, 170, 170)
        private val backgroundColor = Color.argb(12, 170, 170, 170)
    }

    init {
        if (attrs != null) {
            context.obtainStyledAttributes(attrs, StyleableAttrs.PrirerenCorePlaceholderView, 0, 0).apply {
                // -1 means no item limit, so onMeasure keeps the parent's height.
                maxItems = getInteger(StyleableAttrs.PrirerenCorePlaceholderView_prireren_core_maxItems, -1)
                itemHeight = getDimension(StyleableAttrs.PrirerenCorePlaceholderView_prireren_core_itemHeight, dpToPx(90))
                cornerRadius = getDimension(StyleableAttrs.PrirerenCorePlaceholderView_prireren_core_cornerRadius, dpToPx(5))
                animationDuration = getInteger(StyleableAttrs.PrirerenCorePlaceholderView_prireren_core_animationDuration, 1500)
                isCircle = getBoolean(StyleableAttrs.PrirerenCorePlaceholderView_prireren_core_isCircle, false)
                isSingleObject = getBoolean(StyleableAttrs.PrirerenCorePlaceholderView_prireren_core_isSingleObject, false)
                recycle()
            }
        } else {
            // Without attributes the sizes are raw pixels, unlike the converted defaults above.
            maxItems = -1
            itemHeight = 90f
            cornerRadius = 5f
            animationDuration = 1500
            isCircle = false
            isSingleObject = false
        }
        bitmapPaint = Paint()
        shimmerPaint = Paint().apply {
            isAntiAlias = true
        }
        gradientColors = intArrayOf(backgroundColor, shimmerColor, backgroundColor)
        // Runs from -1 to 2 widths so the gradient starts fully off the left edge and leaves fully
        // past the right.
        animator = ValueAnimator.ofFloat(-1f, 2f)

        animator?.apply {
            duration = animationDuration.toLong()
            interpolator = LinearInterpolator(); repeatCount =
            ValueAnimator.INFINITE; }?.addUpdateListener(this)
        horizontalInset = dpToPx(16)
        verticalSpacing = dpToPx(8)
    }

    /**
     * One tile is an item plus its gap, e.g. 90 + 8 = 98 per row.
     */
    private fun computeTileHeight(): Int {
        // Adjust the vertical spacing because the height must match.
        if (isSingleObject) verticalSpacing = 0f
        return (verticalSpacing + itemHeight).toInt()
    }

    private fun createShimmerTile(width: Int): Bitmap {
        // Create the bitmap that will be used to cut out content from the rectangles.
        val tileBitmap = Bitmap.createBitmap(width, computeTileHeight(), Bitmap.Config.ALPHA_8)

        // Init and draw the cutout.
        val tileCanvas = Canvas(tileBitmap)
        // Opaque everywhere; DST_IN with a zero-alpha paint then clears the item shape, leaving
        // holes.
        tileCanvas.drawColor(Color.BLACK)
        val cutoutPaint = Paint().apply {
            isAntiAlias = true
            color = Color.TRANSPARENT

            //Morph the bitmap with the content at the DST_IN mode to take out the content.
            xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
        }

        // Disable the insets as it will be drawn edge by edge.
        if (isSingleObject) horizontalInset = 0f
        val rect = RectF(horizontalInset, 0f, tileCanvas.width - horizontalInset, itemHeight)
        if (isCircle) {
            // The circle's diameter is the tile width minus one inset, centred on the same value
            // vertically.
            val centerXY: Float = (tileCanvas.width - horizontalInset) / 2f
            tileCanvas.drawCircle(centerXY, centerXY, centerXY, cutoutPaint)
        } else {
            tileCanvas.drawRoundRect(rect, this.cornerRadius, this.cornerRadius, cutoutPaint)
        }
        return tileBitmap
    }

    /**
     * Builds the overlay once per size so onDraw only blits a bitmap each frame.
     */
    private fun createTiledBitmap(viewWidth: Int, viewHeight: Int) {
        // Create a bitmap which will be the size of the view.
        cachedBitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888)

        // Create a canvas to draw on that bitmap.
        val tiledCanvas = Canvas(cachedBitmap!!)
        val tileBitmap = createShimmerTile(viewWidth)

        var itemOffset = 0

        // Tile the 'alpha_8' cutout vertically, then tint it white.
        do {
            tiledCanvas.drawBitmap(tileBitmap, 0f, itemOffset.toFloat(), bitmapPaint)
            itemOffset += tileBitmap.height
        } while (itemOffset < tiledCanvas.height)
        // SRC_IN keeps the alpha mask but turns every opaque pixel white, leaving the holes clear.
        tiledCanvas.drawColor(Color.WHITE, PorterDuff.Mode.SRC_IN)
    }

    /**
     * gradMovement is in view widths, e.g. 0.5 on a 200 px view places the gradient from 100 to
     * 300.
     */
    private fun updateGradient(measuredWidth: Float, gradMovement: Float) {
        val movedWidth = gradMovement * measuredWidth
        val shader: Shader = LinearGradient(
            movedWidth, 0f, movedWidth + measuredWidth, 0f,
            gradientColors, floatArrayOf(0.0f, 0.5f, 1f), Shader.TileMode.CLAMP
        )
        shimmerPaint.setShader(shader)
    }

    /**
     * Cancelling here stops a detached view from repeating forever.
     */
    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        // Only invalidate if the view is still attached.
        if (isAttachedToWindow) {
            val gradientMovement = valueAnimator.animatedValue as Float
            updateGradient(width.toFloat(), gradientMovement)
            invalidate()
        } else {
            animator.cancel()
        }
    }

    /**
     * The bitmap is released whenever the view leaves the window, and rebuilt by onSizeChanged or,
     * at the same size, when the view is attached again.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (cachedBitmap == null && width > 0 && height > 0) createTiledBitmap(width, height)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (cachedBitmap != null && !cachedBitmap!!.isRecycled) {
            cachedBitmap!!.recycle()
            cachedBitmap = null
        }
    }

    override fun onDraw(canvas: Canvas) {

        // Draw the background color.
        canvas.drawColor(backgroundColor)

        // Draw the shimmer gradient across the whole view.
        canvas.drawRect(0f, 0f, canvas.width.toFloat(), canvas.height.toFloat(), shimmerPaint)

        // Copy the already modified bitmap on top of the existing drawing.
        if (cachedBitmap != null) {
            canvas.drawBitmap(cachedBitmap!!, 0f, 0f, bitmapPaint)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (this.maxItems > -1) {
            // Height is one tile per item, e.g. 98 * 3 = 294.
            setMeasuredDimension(measuredWidth, computeTileHeight() * this.maxItems)
        } else {
            setMeasuredDimension(measuredWidth, measuredHeight)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Resets the gradient to its off-screen start for the new width.
        updateGradient(w.toFloat(), -1f)

        // Rebuild the cutout bitmap for the new size.
        if (h > 0 && w > 0) {
            createTiledBitmap(w, h)
        } else {
            // A zero-sized view draws no overlay and stops animating.
            cachedBitmap = null
            animator.cancel()
        }
    }

    // Start when this view becomes visible. If the visibility changes, stop everything.
    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // May be called by the View constructor before the animator exists.
        animator?.let {
            when (visibility) {
                VISIBLE -> it.start()
                GONE, INVISIBLE -> it.cancel()
            }
        }
    }

}
