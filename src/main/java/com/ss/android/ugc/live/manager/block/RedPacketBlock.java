package com.ss.android.ugc.live.manager.block;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ss.android.lightblock.BlockContext;
import com.ss.android.ugc.core.redpacket.IRedPacketService;
import com.ss.android.ugc.livelite.R;

/**
 * Settings row of the red packet service: shows whether the service is on (status 1) and asks the
 * service to refresh its status when the row is tapped. Without a service the row stays hidden.
 */
public class RedPacketBlock extends BlockContext {
    private final IRedPacketService redPacketService;

    public RedPacketBlock(IRedPacketService redPacketService) {
        this.redPacketService = redPacketService;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.setting_layout_red_packet_block, parent, false);
    }

    @Override
    public void onViewCreated() {
        if (redPacketService == null) {
            mView.setVisibility(View.GONE);
            return;
        }
        final TextView status = mView.findViewById(R.id.red_packet_status);
        register(redPacketService.serviceStatus().subscribe(
                value -> status.setText(value != null && value == 1 ? R.string.red_packet_service_on : R.string.red_packet_service_off),
                throwable -> { }));
        mView.setOnClickListener(v -> redPacketService.updateServiceStatus());
        redPacketService.updateServiceStatus();
    }
}
