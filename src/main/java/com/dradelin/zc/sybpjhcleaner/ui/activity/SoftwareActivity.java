/*
 * Lists the installed apps not flagged as system apps. The user checks them one by one or all at
 * once, and after a confirm dialog the system uninstall screen opens for each checked app.
 * onResume rebuilds the list and clears every selection, so apps removed while the uninstaller was
 * in front are gone on return. chooseSize counts the checked rows; the adapter's listener and the
 * select-all toggle keep it in step, and it drives the "n/total" hint.
 */
package com.dradelin.zc.sybpjhcleaner.ui.activity;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.dradelin.zc.sybpjhcleaner.R;
import com.dradelin.zc.sybpjhcleaner.entity.Software;
import com.dradelin.zc.sybpjhcleaner.ui.adapter.SoftwareAdapter;
import com.dradelin.zc.sybpjhcleaner.ui.base.BaseActivity;
import com.dradelin.zc.sybpjhcleaner.ui.dialog.CommonDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * App manager: lists the installed apps that are not system apps and hands the checked ones to the
 * system uninstaller. The list is read again on each resume, so uninstalled apps drop out.
 */
public class SoftwareActivity extends BaseActivity implements View.OnClickListener {
    private TextView mTvChooseHint;
    private TextView mTvHint;
    private CheckBox mCheckboxAllChoose;
    private RecyclerView mRecyclerView;

    /**
     * The adapter holds this same list object, so clearing and refilling it followed by
     * notifyDataSetChanged updates the screen.
     */
    private List<Software> softwareList = new ArrayList<>();
    private SoftwareAdapter mSoftwareAdapter;
    /**
     * Changes by +1 or -1 on each reported checkbox change, so it stays right only while every
     * change goes through the listener or the select-all branch.
     */
    private int chooseSize = 0;
    /**
     * A single row tap does not change this. If all are selected and one row is unchecked,
     * select-all then flips it to false and clears every row.
     */
    private boolean isAllChoose = false;

    @Override
    protected int getContentId() {
        return R.layout.activity_package;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        mTvChooseHint = findViewById(R.id.tv_choose_hint);
        mTvHint = findViewById(R.id.tv_hint);
        mCheckboxAllChoose = findViewById(R.id.checkbox_all_choose);
        mRecyclerView = findViewById(R.id.recycler);
        ImageView barBack = findViewById(R.id.toolbar_onBack);
        barBack.setImageResource(R.drawable.icon_back_black);
        ((TextView) findViewById(R.id.toolbar_title)).setText(R.string.clear_software);
        findViewById(R.id.rl_tool_layout).setBackgroundColor(Color.WHITE);
        barBack.setOnClickListener(this);
        mCheckboxAllChoose.setOnClickListener(this);
        findViewById(R.id.tv_quan).setOnClickListener(this);
        findViewById(R.id.btn_cleanAll).setOnClickListener(this);

        mSoftwareAdapter = new SoftwareAdapter(this, softwareList);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mSoftwareAdapter);
        mSoftwareAdapter.setListener(new SoftwareAdapter.OnClickListener() {
            @Override
            public void onClick(int position, boolean isCheck) {
                // For example, with 3 of 10 checked, checking one more shows "4/10".
                chooseSize += isCheck ? 1 : -1;
                softwareList.get(position).setCheck(isCheck);
                mTvChooseHint.setText(chooseSize + "/" + softwareList.size());
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        PackageManager pm = getPackageManager();
        // Every row is rebuilt as a new, unchecked object on each resume, and
        // getInstalledPackages(0) asks only for basic package info.
        softwareList.clear();
        for (PackageInfo info : pm.getInstalledPackages(0)) {
            ApplicationInfo app = info.applicationInfo;
            // Entries without application info, and every app carrying FLAG_SYSTEM, including
            // updated system apps, are left out.
            if (app == null || (app.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                continue;
            }
            Software software = new Software();
            software.setName(app.loadLabel(pm).toString());
            software.setVersion(info.versionName);
            software.setPackageName(info.packageName);
            software.setIcon(app.loadIcon(pm));
            // A row without a source directory keeps a null file.
            if (app.sourceDir != null) {
                software.setFile(new File(app.sourceDir));
            }
            softwareList.add(software);
        }
        // Selection state must match the new, all-unchecked rows.
        chooseSize = 0;
        isAllChoose = false;
        mCheckboxAllChoose.setChecked(false);
        mSoftwareAdapter.notifyDataSetChanged();
        // The hint shows only when no app can be listed.
        mTvHint.setVisibility(softwareList.isEmpty() ? View.VISIBLE : View.INVISIBLE);
        mTvHint.setText("没有可以卸载的应用");
        mTvChooseHint.setText(chooseSize + "/" + softwareList.size());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_onBack:
                finish();
                break;
            case R.id.tv_quan:
            case R.id.checkbox_all_choose:
                // The box is set explicitly because a tap on the box has already toggled it, while
                // a tap on the tv_quan text has not. Both paths end in the same state.
                isAllChoose = !isAllChoose;
                mCheckboxAllChoose.setChecked(isAllChoose);
                for (Software software : softwareList) {
                    software.setCheck(isAllChoose);
                }
                // For example, 12 apps show "12/12" after the first toggle and "0/12" after the
                // next.
                chooseSize = isAllChoose ? softwareList.size() : 0;
                mTvChooseHint.setText(chooseSize + "/" + softwareList.size());
                mSoftwareAdapter.notifyDataSetChanged();
                break;
            case R.id.btn_cleanAll:
                // With nothing checked, only a prompt is shown.
                if (chooseSize > 0) {
                    new CommonDialog(this, this, "确定要卸载吗？", () -> {
                        // The confirm lambda starts one ACTION_DELETE intent with a "package:" URI
                        // for each checked app.
                        for (Software software : softwareList) {
                            if (software.isCheck()) {
                                startActivity(new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + software.getPackageName())));
                            }
                        }
                    }).show();
                } else {
                    // No action is passed, so this dialog only informs the user.
                    new CommonDialog(this, this, "请选择要卸载的应用", null).show();
                }
                break;
        }
    }
}
