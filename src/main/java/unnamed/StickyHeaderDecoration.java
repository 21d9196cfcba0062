/*
 * Draws the header of the current section pinned to the top of a RecyclerView, above its items. On
 * each draw it walks back from the first visible item to the nearest position that isHeader
 * accepts, then reuses the cached holder or creates, binds, measures and lays out a new one. When
 * the item crossing the header's bottom edge is itself a header, the pinned one is shifted up so
 * the next pushes it out, clipped or, with fadeHeader, faded. The constructor hooks an adapter
 * observer, a layout listener and a touch listener onto the RecyclerView.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public final class StickyHeaderDecoration extends RecyclerView.ItemDecoration {
   public final Function1<Integer, Boolean> isHeader;
   /**
    * Header position paired with its holder, reused only while both the position and the view type
    * match.
    */
   public Pair<Integer, ? extends RecyclerView.ViewHolder> cachedHeader;
   public final boolean fadeHeader;

   /**
    * The adapter is read once here, so an adapter set later gets no data observer from this
    * decoration.
    */
   public StickyHeaderDecoration(RecyclerView parent, boolean fadeHeader, Function1 isHeader, int defaults) {
      super();
      Intrinsics.checkNotNullParameter(parent, "parent");
      Intrinsics.checkNotNullParameter(isHeader, "isHeader");
      // bit 2 of the mask means fadeHeader was left at its default value
      this.fadeHeader = (defaults & 2) != 0 ? false : fadeHeader;
      this.isHeader = isHeader;
      RecyclerView.Adapter adapter = parent.getAdapter();
      if (adapter != null) {
         adapter.registerAdapterDataObserver(new AdapterChangeObserver(this));
      }

      parent.addOnLayoutChangeListener(new HeaderLayoutChangeListener(this));
      parent.addOnItemTouchListener(new HeaderTouchListener(this));
   }

   @Override
   public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
      Intrinsics.checkNotNullParameter(canvas, "c");
      Intrinsics.checkNotNullParameter(parent, "parent");
      Intrinsics.checkNotNullParameter(state, "state");
      super.onDrawOver(canvas, parent, state);
      // Child 0 is the topmost laid-out child; an empty list, or a child with no adapter position,
      // draws nothing.
      View firstChild = parent.getChildAt(0);
      if (firstChild == null) {
         return;
      }

      int headerPosition = parent.getChildAdapterPosition(firstChild);
      if (headerPosition == -1) {
         return;
      }

      RecyclerView.Adapter adapter = parent.getAdapter();
      View headerView = null;
      if (adapter != null) {
         // walk back to the closest header at or above the first visible item
         while (!this.isHeader.invoke(headerPosition).booleanValue()) {
            if (--headerPosition < 0) {
               headerPosition = -1;
               break;
            }
         }

         if (headerPosition != -1) {
            RecyclerView.Adapter typeAdapter = parent.getAdapter();
            Integer viewType;
            if (typeAdapter == null) {
               viewType = null;
            } else {
               viewType = typeAdapter.getItemViewType(headerPosition);
            }

            if (viewType != null) {
               int type = viewType;
               Pair<Integer, ? extends RecyclerView.ViewHolder> cached = this.cachedHeader;
               RecyclerView.ViewHolder cachedHolder = cached == null ? null : cached.second;
               if (cached != null && ((Number) cached.first).intValue() == headerPosition
                     && cachedHolder != null && cachedHolder.getItemViewType() == type) {
                  headerView = cachedHolder.itemView;
               } else {
                  RecyclerView.Adapter createAdapter = parent.getAdapter();
                  RecyclerView.ViewHolder holder;
                  if (createAdapter == null) {
                     holder = null;
                  } else {
                     holder = createAdapter.createViewHolder(parent, type);
                  }

                  if (holder != null) {
                     RecyclerView.Adapter bindAdapter = parent.getAdapter();
                     if (bindAdapter != null) {
                        bindAdapter.onBindViewHolder(holder, headerPosition);
                     }

                     View itemView = holder.itemView;
                     Intrinsics.checkNotNullExpressionValue(itemView, "headerHolder.itemView");
                     // Width is fixed to the parent's width and height left unspecified, less
                     // padding, giving the header its natural height at full width; it is laid out
                     // at the origin because it is only drawn here, not added to the RecyclerView.
                     int widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY);
                     int heightSpec = View.MeasureSpec.makeMeasureSpec(parent.getHeight(), View.MeasureSpec.UNSPECIFIED);
                     int paddingLeft = parent.getPaddingLeft();
                     int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec,
                           parent.getPaddingRight() + paddingLeft, itemView.getLayoutParams().width);
                     int paddingTop = parent.getPaddingTop();
                     itemView.measure(childWidthSpec,
                           ViewGroup.getChildMeasureSpec(heightSpec,
                           parent.getPaddingBottom() + paddingTop, itemView.getLayoutParams().height));
                     itemView.layout(0, 0, itemView.getMeasuredWidth(), itemView.getMeasuredHeight());
                     this.cachedHeader = new Pair<>(Integer.valueOf(headerPosition), holder);
                     headerView = holder.itemView;
                  }
               }
            }
         }
      }

      if (headerView == null) {
         return;
      }

      // Example: header height 40 and top padding 8 give 48, so a child spanning 30 to 70
      // straddles that line and is picked.
      int headerBottom = headerView.getBottom() + parent.getPaddingTop();
      int childCount = parent.getChildCount();
      View nextView = null;
      for (int index = 0; index < childCount; index++) {
         View child = parent.getChildAt(index);
         Rect bounds = new Rect();
         parent.getDecoratedBoundsWithMargins(child, bounds);
         if (bounds.bottom > headerBottom && bounds.top <= headerBottom) {
            nextView = child;
            break;
         }
      }

      if (nextView == null) {
         return;
      }

      if (this.isHeader.invoke(parent.getChildAdapterPosition(nextView)).booleanValue()) {
         // the next header pushes the sticky one out of view
         int paddingTop = parent.getPaddingTop();
         canvas.save();
         if (!this.fadeHeader) {
            canvas.clipRect(0, paddingTop, canvas.getWidth(), headerView.getHeight() + paddingTop);
         } else {
            // Alpha is the next header's distance below the top padding as a fraction of its
            // height, times 255; top 58, padding 8 and height 100 give 0.5 × 255 = 127.
            canvas.saveLayerAlpha(new RectF(0.0F, 0.0F, (float)canvas.getWidth(), (float)canvas.getHeight()), (int)((float)(nextView.getTop() - paddingTop) / (float)nextView.getHeight() * (float)255));
         }

         // Puts the header's bottom on the next header's top; header height 40 and next top 30
         // draw it from -10, partly off screen.
         canvas.translate(0.0F, (float)(nextView.getTop() - headerView.getHeight()));
         headerView.draw(canvas);
         // saveLayerAlpha pushed a second save, so the faded path restores twice and the clipped
         // path once.
         if (this.fadeHeader) {
            canvas.restore();
         }

         canvas.restore();
         return;
      }

      int paddingTop = parent.getPaddingTop();
      canvas.save();
      canvas.translate(0.0F, (float)paddingTop);
      headerView.draw(canvas);
      canvas.restore();
   }
}
