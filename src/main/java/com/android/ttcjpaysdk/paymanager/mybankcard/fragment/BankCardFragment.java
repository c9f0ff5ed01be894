/*
 * Shows a loading line, requests the card list with an empty JSON body as soon as the views are
 * set up, and renders the reply on the main thread. showCards turns each entry of the reply's
 * "cards" array into a CardInfo. It keeps those the parser returns in the cards list and adds one
 * tappable text line per card below the state line. A tap starts BankCardDetailActivity with the
 * card under BankCardDetailFragment.PARAM_CARD.
 */
package com.android.ttcjpaysdk.paymanager.mybankcard.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.android.ttcjpaysdk.base.PaymentFragment;
import com.android.ttcjpaysdk.data.CardInfo;
import com.android.ttcjpaysdk.network.HttpClient;
import com.android.ttcjpaysdk.network.HttpResponseCallback;
import com.android.ttcjpaysdk.paymanager.mybankcard.activity.BankCardDetailActivity;
import com.android.ttcjpaysdk.parser.TTCJPayDataParser;
import com.android.ttcjpaysdk.utils.CashierUtils;
import com.ss.android.ugc.livelite.R;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * "My bank cards": the user's bound cards from "tp.member.card_list"; a card opens its detail.
 */
public class BankCardFragment extends PaymentFragment {
    /**
     * One line reused for the loading, error and empty states.
     */
    private TextView stateView;
    /**
     * The parsed cards of the last good reply; getCards returns this list itself, not a copy.
     */
    private final List<CardInfo> cards = new ArrayList<>();

    @Override
    protected void setupViews(View rootView, Bundle savedInstanceState) {
        titleView.setText("我的银行卡");
        stateView = addText("加载中", 14, Color.parseColor("#999999"));
        // Runs while the view is still being created, which is why the reply goes through a
        // main-looper Handler.
        load();
    }

    private void load() {
        String url = CashierUtils.getHttpUrl(false);
        setIsQueryConnecting(true);
        HttpClient.postForm(url, CashierUtils.getHttpData("tp.member.card_list", "{}", null),
                CashierUtils.getNetHeaderData(url, "tp.member.card_list"), new HttpResponseCallback() {
                    @Override
                    public void onFailure(JSONObject response) {
                        // A failure is handled like a reply; showCards then shows the error text.
                        onResponse(response);
                    }

                    @Override
                    public void onResponse(final JSONObject response) {
                        // The list loads as the page's view is made: a quick answer may come before the view
                        // is attached, when a post to the view from this thread can be lost.
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                showCards(response);
                            }
                        });
                    }
                });
    }

    void showCards(JSONObject response) {
        // Cleared first, so every early return below still ends the querying state.
        setIsQueryConnecting(false);
        // A detached fragment skips all view work, since getString and the detail intent need the
        // activity.
        if (getActivity() == null) {
            return;
        }
        JSONObject result = response != null ? response.optJSONObject("response") : null;
        // Any reply without code "CD0000" keeps the old list and shows the generic error.
        if (response == null || response.has("error_code") || result == null
                || !"CD0000".equals(result.optString("code"))) {
            stateView.setText(getString(R.string.se));
            return;
        }
        // Cleared only after a good reply, so a failed reload keeps the earlier cards in the list.
        cards.clear();
        JSONArray list = result.optJSONArray("cards");
        // A missing array counts as zero cards.
        for (int i = 0; list != null && i < list.length(); i++) {
            CardInfo card = TTCJPayDataParser.buildCard(list.optJSONObject(i));
            // Entries for which the parser returns null are skipped; with 3 entries and one null,
            // 2 lines are added.
            if (card != null) {
                cards.add(card);
            }
        }
        // With cards, the state line is emptied rather than removed; with none it reads "暂无银行卡".
        stateView.setText(cards.isEmpty() ? "暂无银行卡" : "");
        for (final CardInfo card : cards) {
            // Each line reads bank name, card type, a space and the masked number.
            addText(card.front_bank_code_name + card.card_type_name + " " + card.card_no_mask, 15,
                    Color.parseColor("#222222")).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Passes the card itself as the extra, which the detail page reads
                            // back under the same key.
                            startActivity(new Intent(getActivity(), BankCardDetailActivity.class)
                                    .putExtra(BankCardDetailFragment.PARAM_CARD, card));
                        }
                    });
        }
    }

    public List<CardInfo> getCards() {
        return cards;
    }
}
