package com.ss.android.ugc.live.notice.ui.group;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.ss.android.ugc.live.notice.ui.NoticeInjector;
import com.ss.android.ugc.live.notice.ui.NotificationAdapter;
import com.ss.android.ugc.live.notice.viewmodel.NotificationViewModel;
import com.ss.android.ugc.live.notice.viewmodel.NotificationViewModelFactory;
import com.ss.android.ugc.livelite.R;

/**
 * The notices of one group, opened from "see more" on a system notice: GROUP_ID names the group,
 * TITLE is shown on top.
 */
public class GroupNoticeActivity extends AppCompatActivity {
    public static final String EXTRA_GROUP_ID = "GROUP_ID";
    public static final String EXTRA_TITLE = "TITLE";

    NotificationViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notice_activity_group);
        ((TextView) findViewById(R.id.notice_group_title)).setText(getIntent().getStringExtra(EXTRA_TITLE));
        findViewById(R.id.notice_group_back).setOnClickListener(v -> finish());
        NotificationViewModelFactory factory = NoticeInjector.notificationViewModelFactory();
        viewModel = ViewModelProviders.of(this, factory).get(NotificationViewModel.class);
        viewModel.noticeRepository().observe(this);
        NotificationAdapter adapter = NoticeInjector.notificationAdapter();
        adapter.setPayload("message", "message", "", "group_message");
        adapter.setViewModel(viewModel);
        RecyclerView recyclerView = findViewById(R.id.notice_group_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        viewModel.fetchGroup(getIntent().getLongExtra(EXTRA_GROUP_ID, 0L));
    }
}
