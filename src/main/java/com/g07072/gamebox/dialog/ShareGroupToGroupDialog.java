/*
 * Shows a bottom-anchored dialog that previews a group about to be shared into another group, and
 * lets the user add a short message. getBundle packs the two groups' details into the arguments,
 * and onActivityCreated reads them, loads both images with GlideUtils and fills the text views. A
 * click always dismisses the dialog first, then passes the group-selection or send action to the
 * optional ShareToGroupLister.
 */
package com.g07072.gamebox.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.g07072.gamebox.R;
import com.g07072.gamebox.util.GlideUtils;
import com.g07072.gamebox.util.ToastUtil;
import com.g07072.gamebox.weight.BaseImageView;

public class ShareGroupToGroupDialog extends DialogFragment {


    private Context mContext;
    private View mRootView;
    private LayoutInflater mInflater;
    @BindView(R.id.num_group)
    TextView mNumGroup;
    @BindView(R.id.img)
    BaseImageView mGroupImg;
    @BindView(R.id.name)
    TextView mNameTxt;
    @BindView(R.id.name_creator)
    TextView mNameCreator;
    @BindView(R.id.game_img)
    BaseImageView mGameImg;
    @BindView(R.id.des)
    TextView mDes;
    @BindView(R.id.say_edit)
    EditText mSayEdit;


    /**
     * Together with mGroupId, these fields are filled only in onActivityCreated from the arguments
     * made by getBundle.
     */
    private String mGroupId;
    private String mHeadImg;
    private String mGroupName;
    private String mOwnerName;
    private String mNum;
    private String mShareGroupImg;
    private String mShareGroupName;

    /**
     * groupImg is stored as group_img and theGroupName as the_group_name. These two describe the
     * group being shared and end up in mGameImg and mDes. headImg, groupName, ownerName and num
     * describe the group shown in the header.
     */
    public static Bundle getBundle(String groupId, String headImg, String groupName, String ownerName, String num, String groupImg, String theGroupName) {
        Bundle bundle = new Bundle();
        bundle.putString("groupId", groupId);
        bundle.putString("headImg", headImg);
        bundle.putString("group_name", groupName);
        bundle.putString("owner_Name", ownerName);
        bundle.putString("group_img", groupImg);
        bundle.putString("num", num);
        bundle.putString("the_group_name", theGroupName);
        return bundle;
    }


    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * Must run before onActivityCreated, which binds views against the mRootView inflated here.
     */
    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = new Dialog(mContext, R.style.dialog_pys_2);
        mRootView = mInflater.inflate(R.layout.dialog_share_group_to_group, null, false);
        dialog.setContentView(mRootView);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
        window.setWindowAnimations(R.style.DialogBottomAnim);

        return dialog;
    }



    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ButterKnife.bind(this, mRootView);
        // getArguments is called without a null check, so the fragment must be given a Bundle, for
        // example from getBundle, before it is shown.
        mGroupId = getArguments().getString("groupId");
        mHeadImg = getArguments().getString("headImg");
        mGroupName = getArguments().getString("group_name");
        mOwnerName = getArguments().getString("owner_Name");
        mNum = getArguments().getString("num");

        mShareGroupImg = getArguments().getString("group_img");
        mShareGroupName = getArguments().getString("the_group_name");


        // Each image falls back to its drawable placeholder. The head image uses group_head_1, and
        // the shared group's image uses default_img.
        GlideUtils.loadImg(mContext,mGroupImg,mHeadImg,R.drawable.group_head_1);
        GlideUtils.loadImg(mContext,mGameImg,mShareGroupImg,R.drawable.default_img);

        // Joining with an empty string turns each value into text, so a null argument is shown as
        // the word null instead of throwing.
        mDes.setText(""+mShareGroupName);
        mNumGroup.setText(""+mNum);
        mNameTxt.setText(""+mGroupName);
        mNameCreator.setText("群主："+mOwnerName);
        mSayEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String last = editable.toString();
                // The toast fires whenever the text length lands on exactly 50. Typing the 50th
                // character shows it, typing a 51st does not, and deleting to 49 then typing again
                // shows it once more.
                if(last != null && last.length() == 50) {
                    ToastUtil.toastShort("最多只能输入50个字符");
                }
            }
        });
    }




    /**
     * Optional. When it is null, every button only dismisses the dialog.
     */
    private ShareToGroupLister mBtnLister;

    public void setLister(ShareToGroupLister lister) {
        this.mBtnLister = lister;
    }

    @OnClick({R.id.center_cons, R.id.sure_btn, R.id.cancle})
    public void viewClick(View view ) {

        // Dismissing comes before the switch, so all three buttons close the dialog, including
        // center_cons, which then asks the listener to show a group picker.
        dismiss();
        switch (view.getId()) {
            case R.id.center_cons:
                if(mBtnLister != null) {
                    mBtnLister.showSelectGroup();
                }
                break;
            case R.id.sure_btn:
                String sayStr = mSayEdit.getText().toString();
                if(mBtnLister != null) {
                    // Sends the message text, which may be empty, together with the id stored
                    // under groupId in the arguments.
                    mBtnLister.share(sayStr, mGroupId);
                }
                break;
            case R.id.cancle:

                break;
            default:
                break;
        }
    }

    public interface ShareToGroupLister {
        void share(String say, String groupId);

        void showSelectGroup();
    }
}
