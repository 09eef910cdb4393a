// Stand-in for the image carousel library (not served here): a horizontally paged RecyclerView of
// images fetched off the main thread, with a previous button.
package org.imaginativeworld.whynotimagecarousel;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import app.navigation.ClickActionListener;
import me.relex.circleindicator.CircleIndicator2;
import org.imaginativeworld.whynotimagecarousel.model.CarouselItem;

/**
 * A horizontal RecyclerView with a PagerSnapHelper shows one image per item. Position changes when
 * scrolling settles on a snapped page, when setData resets it to 0, or when
 * setCurrentVirtualPosition gets an in-range index. Each bind starts a new thread to download the
 * item's URL. The view is tagged with that URL, so a result that arrives after the view was
 * rebound is dropped, and a failed fetch leaves the page blank.
 */
public class ImageCarousel extends FrameLayout {
    private final RecyclerView pages;
    private final LinearLayoutManager layoutManager;
    private final PagerSnapHelper snapHelper = new PagerSnapHelper();
    private final List<CarouselItem> data = new ArrayList<>();
    private int position;

    public ImageCarousel(Context context, AttributeSet attrs) {
        super(context, attrs);
        pages = new RecyclerView(context);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        pages.setLayoutManager(layoutManager);
        pages.setAdapter(new Pages());
        snapHelper.attachToRecyclerView(pages);
        pages.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView view, int state) {
                View snapped = snapHelper.findSnapView(layoutManager);
                if (state == RecyclerView.SCROLL_STATE_IDLE && snapped != null) {
                    position = layoutManager.getPosition(snapped);
                }
            }
        });
        addView(pages, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        Button previous = new Button(context);
        previous.setText("<");
        previous.setContentDescription("Previous");
        previous.setOnClickListener(new ClickActionListener(this, 1));
        addView(previous, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.START | Gravity.CENTER_VERTICAL));
    }

    public void setData(List<CarouselItem> items) {
        data.clear();
        data.addAll(items);
        position = 0;
        pages.getAdapter().notifyDataSetChanged();
    }

    public void setIndicator(CircleIndicator2 indicator) {
        indicator.attachToRecyclerView(pages, snapHelper);
        pages.getAdapter().registerAdapterDataObserver(indicator.getAdapterDataObserver());
    }

    public int getCurrentVirtualPosition() { return position; }

    public void setCurrentVirtualPosition(int newPosition) {
        if (newPosition < 0 || newPosition >= data.size()) return;
        position = newPosition;
        pages.scrollToPosition(newPosition);
    }

    private final class Pages extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ImageView image = new ImageView(parent.getContext());
            image.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return new RecyclerView.ViewHolder(image) {};
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int index) {
            ImageView image = (ImageView) holder.itemView;
            String url = data.get(index).imageUrl;
            image.setTag(url);
            image.setImageDrawable(null);
            new Thread(() -> {
                Bitmap bitmap = null;
                try (InputStream input = new URL(url).openStream()) {
                    bitmap = BitmapFactory.decodeStream(input);
                } catch (Exception ignored) {
                    // an image that cannot be fetched leaves its page empty
                }
                Bitmap loaded = bitmap;
                image.post(() -> {
                    if (url.equals(image.getTag())) image.setImageBitmap(loaded);
                });
            }).start();
        }

        @Override
        public int getItemCount() { return data.size(); }
    }
}
