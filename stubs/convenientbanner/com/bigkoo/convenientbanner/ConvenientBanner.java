// Stand-in for com.bigkoo.convenientbanner.ConvenientBanner (ConvenientBanner 2.x): a horizontal
// pager over the given list whose pages are built by the caller's holders; it turns pages on a
// timer, wraps past the last page, reports clicks and page changes and can show indicator points.
package com.bigkoo.convenientbanner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bigkoo.convenientbanner.listener.OnPageChangeListener;

import java.util.ArrayList;
import java.util.List;

public class ConvenientBanner<T> extends FrameLayout {
    public enum PageIndicatorAlign { CENTER_HORIZONTAL }

    private final RecyclerView pager;
    private final LinearLayoutManager layoutManager;
    private final LinearLayout points;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private List<T> data = new ArrayList<>();
    private CBViewHolderCreator creator;
    private OnItemClickListener itemClickListener;
    private OnPageChangeListener pageChangeListener;
    private int[] indicatorRes;
    private int current;
    private long turnDelay;
    private boolean manualPageable = true;
    private final Runnable turner = new Runnable() {
        @Override
        public void run() {
            if (data.size() > 1) {
                setCurrentItem(current + 1, true);
            }
            handler.postDelayed(this, turnDelay);
        }
    };

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new RecyclerView(context);
        layoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false) {
            @Override
            public boolean canScrollHorizontally() {
                return manualPageable;
            }
        };
        pager.setLayoutManager(layoutManager);
        new PagerSnapHelper().attachToRecyclerView(pager);
        pager.setAdapter(new PageAdapter());
        pager.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (pageChangeListener != null) {
                    pageChangeListener.onScrollStateChanged(recyclerView, newState);
                }
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int page = layoutManager.findFirstCompletelyVisibleItemPosition();
                    if (page != RecyclerView.NO_POSITION) {
                        select(page);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (pageChangeListener != null) {
                    pageChangeListener.onScrolled(recyclerView, dx, dy);
                }
            }
        });
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        points = new LinearLayout(context);
        points.setVisibility(GONE);
        addView(points, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
    }

    public ConvenientBanner<T> setPages(CBViewHolderCreator creator, List<T> data) {
        this.creator = creator;
        this.data = data;
        current = 0;
        pager.getAdapter().notifyDataSetChanged();
        pager.scrollToPosition(0);
        updatePoints();
        return this;
    }

    public ConvenientBanner<T> setPointViewVisible(boolean visible) {
        points.setVisibility(visible ? VISIBLE : GONE);
        return this;
    }

    /** res[0] marks the other pages, res[1] the current one. */
    public ConvenientBanner<T> setPageIndicator(int[] res) {
        indicatorRes = res;
        updatePoints();
        return this;
    }

    public ConvenientBanner<T> setPageIndicatorAlign(PageIndicatorAlign align) {
        ((LayoutParams) points.getLayoutParams()).gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        points.requestLayout();
        return this;
    }

    public ConvenientBanner<T> setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
        return this;
    }

    public ConvenientBanner<T> setManualPageable(boolean manualPageable) {
        this.manualPageable = manualPageable;
        return this;
    }

    /**
     * Turning goes on while the user drags a page, since touches are not watched here; the
     * library's banner stops turning on a touch down and starts again when the touch ends.
     */
    public ConvenientBanner<T> startTurning(long delayMillis) {
        turnDelay = delayMillis;
        handler.removeCallbacks(turner);
        handler.postDelayed(turner, delayMillis);
        return this;
    }

    public void stopTurning() {
        handler.removeCallbacks(turner);
    }

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        pageChangeListener = listener;
    }

    /** The 2.0.x form: ViewPager scroll states have the RecyclerView values (0 idle, 1 drag, 2 settle). */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        setOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                listener.onPageScrollStateChanged(newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // The position is always the current page and both offsets are always zero, so the
                // listener sees no partial movement; a ViewPager passes the fraction by which the
                // page has moved.
                listener.onPageScrolled(current, 0f, 0);
            }

            @Override
            public void onPageSelected(int position) {
                listener.onPageSelected(position);
            }
        });
    }

    public int getCurrentItem() {
        return current;
    }

    /** Pages wrap: one past the last is the first. */
    public void setCurrentItem(int page, boolean smoothScroll) {
        int count = data.size();
        if (count == 0) {
            return;
        }
        page = ((page % count) + count) % count;
        if (smoothScroll && manualPageable) {
            pager.smoothScrollToPosition(page);
        } else {
            pager.scrollToPosition(page);
        }
        select(page);
    }

    private void select(int page) {
        if (page == current) {
            return;
        }
        current = page;
        updatePoints();
        if (pageChangeListener != null) {
            pageChangeListener.onPageSelected(page);
        }
    }

    private void updatePoints() {
        points.removeAllViews();
        if (indicatorRes == null) {
            return;
        }
        int gap = (int) (4 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < data.size(); i++) {
            ImageView point = new ImageView(getContext());
            point.setImageResource(indicatorRes[i == current ? 1 : 0]);
            point.setPadding(gap, gap, gap, gap);
            points.addView(point);
        }
    }

    private class PageHolder extends RecyclerView.ViewHolder {
        final Holder<T> holder;

        PageHolder(View view, Holder<T> holder) {
            super(view);
            this.holder = holder;
            view.setOnClickListener(v -> {
                int position = getAdapterPosition();
                if (itemClickListener != null && position != RecyclerView.NO_POSITION) {
                    itemClickListener.onItemClick(position);
                }
            });
        }
    }

    private class PageAdapter extends RecyclerView.Adapter<PageHolder> {
        @Override
        public int getItemCount() {
            return creator == null ? 0 : data.size();
        }

        @Override
        @SuppressWarnings("unchecked")
        public PageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            int layoutId = creator.getLayoutId();
            View view;
            Holder<T> holder;
            if (layoutId != 0) {
                view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
                holder = creator.createHolder(view);
            } else {
                holder = (Holder<T>) creator.createHolder();
                view = holder.createView(parent.getContext());
            }
            view.setLayoutParams(new RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT));
            return new PageHolder(view, holder);
        }

        @Override
        public void onBindViewHolder(PageHolder pageHolder, int position) {
            pageHolder.holder.UpdateUI(getContext(), position, data.get(position));
        }
    }
}
