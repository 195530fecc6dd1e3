/*
 * Builds a contact-and-questions screen from a single presenter fetch. getServiceInfoSuccess
 * passes the same Item to initKeFu, which fills a collapsible panel of QQ rows, and to
 * initViewPager, which builds one TrobleFragment tab per question. mHasData stops getData from
 * asking the presenter again once a result has arrived. The panel's open state is kept in mKeFu1's
 * content description ("yes" or "no"). kefuClick reads that state and hideKefuView resets it.
 * Toggling the panel and changing tabs both collapse every stored fragment through hideSon.
 */
package com.g07072.gamebox.mvp.view;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.g07072.gamebox.R;
import com.g07072.gamebox.adapter.MyPagerAdapter;
import com.g07072.gamebox.bean.KeFuBean;
import com.g07072.gamebox.mvp.base.BasePresenter;
import com.g07072.gamebox.mvp.base.BaseView;
import com.g07072.gamebox.mvp.contract.KeFuContract;
import com.g07072.gamebox.mvp.fragment.KeFuFragment;
import com.g07072.gamebox.mvp.fragment.TrobleFragment;
import com.g07072.gamebox.mvp.presenter.KeFuPresenter;
import com.g07072.gamebox.util.CommonUtils;
import com.g07072.gamebox.weight.TopView;
import com.kcrason.dynamicpagerindicatorlibrary.DynamicPagerIndicator;

import java.util.ArrayList;

public class KeFuView extends BaseView implements KeFuContract.View {
    @BindView(R.id.kefu_rel_2)
    LinearLayout mKeFu2;
    @BindView(R.id.kefu_rel_1)
    RelativeLayout mKeFu1;
    @BindView(R.id.arrow_1)
    ImageView mArrow1;
    @BindView(R.id.top_view)
    TopView mTopView;
    @BindView(R.id.dynamic_pager_indicator1)
    DynamicPagerIndicator mDynamicPagerIndicator;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.ewm_img)
    ImageView mEwmImg;
    @BindView(R.id.lineview)
    View mLineView;
    /**
     * Maps each question's index in the bean list to its TrobleFragment. initViewPager clears and
     * refills it on every call and hands it to the pager adapter, and hideSon walks it.
     */
    private SparseArray mSparseArray = new SparseArray();
    private KeFuPresenter mPresenter;
    private boolean mHasData;  //是否已经请求过客服数据
    /**
     * Only the value 1 is checked. It shows the back button and fetches at once. Any other value
     * leaves the fetch to a later getData call from the host.
     */
    private int mType;
    private KeFuFragment mKeFuFragment;

    public KeFuView(Context context, KeFuFragment keFuFragment, int type) {
        super(context);
        mKeFuFragment = keFuFragment;
        mType = type;
    }

    @Override
    public void setPresenter(BasePresenter presenter) {
        // The cast assumes the presenter given is a KeFuPresenter. Any other type throws
        // ClassCastException here.
        mPresenter = (KeFuPresenter) presenter;
    }

    @Override
    public void initData() {
        // A long press saves whatever mEwmImg shows to the gallery. Returning true consumes the
        // event, so no ordinary click follows it.
        mEwmImg.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                boolean success = CommonUtils.saveImgtGallery(mEwmImg);
                if (success) {
                    CommonUtils.showToast("保存成功");
                } else {
                    CommonUtils.showToast("保存失败");
                }
                return true;
            }
        });

        if (mType == 1) {
            mTopView.showReturn(true);
            getData();
        } else {
            mTopView.showReturn(false);
        }
    }


    /**
     * 初始化页面
     */
    private void initViewPager(KeFuBean.Item item) {
        // The pager section appears only when there is at least one question. A null item or an
        // empty list hides the divider, the pager and the indicator instead.
        if ((item != null) && (item.getQuestion() != null) && (item.getQuestion().size() > 0)) {
            mLineView.setVisibility(View.VISIBLE);
            mViewPager.setVisibility(View.VISIBLE);
            mDynamicPagerIndicator.setVisibility(View.VISIBLE);
            mSparseArray.clear();
            ArrayList<KeFuBean.Question> questions = item.getQuestion();
            String[] tableStrings = new String[questions.size()];
            for (int i = 0; i < questions.size(); i++) {
                KeFuBean.Question question = questions.get(i);
                if (question != null) {
                    // Concatenating with "" turns a null title into the text "null". Titles are
                    // stored by page, so a skipped null question leaves no blank tab.
                    tableStrings[mSparseArray.size()] = "" + question.getTitle();
                    ArrayList<KeFuBean.QuestionItem> questionItems = question.getData();
                    mSparseArray.put(i, TrobleFragment.getInstance(questionItems));
                }
            }
            // Setting the offscreen limit to the question count keeps all tab pages attached, so
            // they are not torn down and rebuilt while swiping.
            mViewPager.setOffscreenPageLimit(item.getQuestion().size());
            // The adapter uses the host fragment's child fragment manager, which ties the tab
            // fragments to that fragment's lifecycle.
            MyPagerAdapter myPagerAdapter = new MyPagerAdapter(mKeFuFragment.getChildFragmentManager(), mSparseArray, tableStrings);
            mViewPager.setAdapter(myPagerAdapter);
            // Every reload starts again on the first tab.
            mViewPager.setCurrentItem(0);
            mDynamicPagerIndicator.setViewPager(mViewPager);
            mDynamicPagerIndicator.setOnOutPageChangeListener(new DynamicPagerIndicator.OnOutPageChangeListener() {
                @Override
                public void onPageScrollStateChanged(int state) {

                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Changing tabs collapses both the fragments' open lists and the contact
                    // panel.
                    hideSon();
                    hideKefuView();
                }
            });
        } else {
            mLineView.setVisibility(View.GONE);
            mViewPager.setVisibility(View.GONE);
            mDynamicPagerIndicator.setVisibility(View.GONE);
        }
    }


    /**
     * 客服栏点击，展开或收起
     */
    private void kefuClick() {
        // The layout must give mKeFu1 an initial content description, because toString is called
        // on it directly. Any value other than "no" counts as open, so a click collapses the
        // panel.
        if (mKeFu1.getContentDescription().toString().equals("no")) {    //展开
            mKeFu1.setContentDescription("yes");
            mKeFu2.setVisibility(View.VISIBLE);
            mArrow1.setImageResource(R.drawable.icon_kefu_arrow_1);
        } else {
            hideKefuView();
        }
        // This runs in both branches, so every toggle also collapses the fragment lists.
        hideSon();
    }


    /**
     * 隐藏所有的子列表
     */
    private void hideSon() {
        // Walks every stored TrobleFragment by index, so keys skipped by initViewPager for null
        // questions are not looked up.
        for (int i = 0; i < mSparseArray.size(); i++) {
            // The cast relies on initViewPager storing only TrobleFragment values.
            TrobleFragment sonFragment = (TrobleFragment) mSparseArray.valueAt(i);
            sonFragment.hideAll();
        }
    }


    /**
     * 隐藏客服
     */
    public void hideKefuView() {
        // Storing "no" makes the next kefuClick expand the panel.
        mKeFu1.setContentDescription("no");
        mKeFu2.setVisibility(View.GONE);
        mArrow1.setImageResource(R.drawable.icon_kefu_arrow);
    }

    public void getData() {
        // After one success, further calls do nothing. mHasData is set only on success, so a
        // failed request can be retried by calling again.
        if (!mHasData) {
            mPresenter.getServiceInfo();
        }
    }


    @Override
    public void getServiceInfoSuccess(KeFuBean bean) {
        mHasData = true;
        KeFuBean.Item item = bean.getSuccess();

        // Both builders accept a null item: initKeFu then leaves the panel empty, and
        // initViewPager hides the pager.
        initKeFu(item);
        initViewPager(item);
    }

    /**
     * 初始化客服
     */
    private void initKeFu(KeFuBean.Item item) {
        // Clearing first stops a repeated success from duplicating rows.
        mKeFu2.removeAllViews();
        if (item != null) {
            String content = item.getQq();
            String content1 = item.getQqqun();
            ArrayList<KeFuBean.OtherQQItem> list = item.getOtherqq();
            // Rows are added in a fixed order: the dedicated QQ, then the group, then the extra
            // contacts. Each one is skipped when its number is null or empty.
            if (!TextUtils.isEmpty(content)) {    //专属客服
                View contentView = mInflater.inflate(R.layout.item_kefu_qq, null);
                TextView name = contentView.findViewById(R.id.name);
                TextView contact = contentView.findViewById(R.id.contact);
                name.setText("专属客服：" + content);
                contact.setText("联系我");
                contact.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The click handler opens the number captured when the row was built, not
                        // a later value.
                        CommonUtils.toQQ(mContext, content);
                    }
                });
                mKeFu2.addView(contentView);
            }

            if (!TextUtils.isEmpty(content1)) {   //玩家QQ群
                View contentView = mInflater.inflate(R.layout.item_kefu_qq, null);
                TextView name = contentView.findViewById(R.id.name);
                TextView contact = contentView.findViewById(R.id.contact);
                name.setText("玩家QQ群：" + content1);
                contact.setText("加入");
                contact.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Joining uses the group key, not the number shown on the row. A null key
                        // becomes the text "null".
                        CommonUtils.joinQQGroup(mContext, "" + item.getQqqunkey());
                    }
                });
                mKeFu2.addView(contentView);
            }


            if (list != null && list.size() > 0) {     //其他QQ客服
                for (int i = 0; i < list.size(); i++) {
                    final KeFuBean.OtherQQItem otherQQItem = list.get(i);
                    // Null entries and entries with an empty number are skipped without leaving a
                    // blank row.
                    if ((otherQQItem == null) || TextUtils.isEmpty(otherQQItem.getQq())) {
                        continue;
                    }
                    View contentView = mInflater.inflate(R.layout.item_kefu_qq, null);
                    TextView name = contentView.findViewById(R.id.name);
                    TextView contact = contentView.findViewById(R.id.contact);
                    // With no name, the label starts with the bare separator, e.g. "：12345".
                    String title = "：";
                    if (otherQQItem.getName() != null) {
                        title = otherQQItem.getName() + "：";
                    }
                    name.setText(title + otherQQItem.getQq());
                    contact.setText("联系我");
                    contact.setOnClickListener((v) -> {
                        CommonUtils.toQQ(mContext, otherQQItem.getQq());
                    });
                    mKeFu2.addView(contentView);
                }
            }
        }
    }


    /**
     * The generated binding routes clicks on these three ids here.
     */
    @OnClick({R.id.kefu_rel_1, R.id.btn, R.id.kefu_rel_online})
    @Override
    public void viewClick(View v) {
        switch (v.getId()) {
            case R.id.kefu_rel_1:
                kefuClick();
                break;
            case R.id.btn:
                // Copies the gzh_name string resource to the clipboard as plain text, labelled
                // "Label".
                ClipboardManager cm = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
                String gzh = CommonUtils.getString(R.string.gzh_name);
                ClipData mClipData = ClipData.newPlainText("Label", gzh);
                cm.setPrimaryClip(mClipData);
                CommonUtils.showToast("复制公众号成功");
                break;
        }
    }
}
