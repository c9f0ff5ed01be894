package com.ss.android.ugc.share.api;

import com.bytedance.retrofit2.b.f;
import com.bytedance.retrofit2.b.g;
import com.bytedance.retrofit2.b.s;
import com.ss.android.ugc.core.model.Response;
import com.ss.android.ugc.share.command.model.ClipboardReportResult;

import io.reactivex.Observable;

import java.util.Map;

/**
 * Sends the map as form fields in a POST body. The map's keys become the field names.
 */
public interface ClipboardReportRequestApi {
    @g
    @s("/hotsoon/text_hit_report/")
    Observable<Response<ClipboardReportResult>> clipboardReport(@f Map<String, String> map);
}
