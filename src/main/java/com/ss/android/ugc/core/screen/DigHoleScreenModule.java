/*
 * Supplies one checker per class in the manufacturer package. It also supplies
 * digHoleScreenChecker, which wraps a name-keyed map of checker providers in a
 * DigHoleScreenCheckerManager. The factory classes below call these methods.
 */
package com.ss.android.ugc.core.screen;

import android.content.Context;

import com.ss.android.ugc.core.screen.manufacturer.Asus;
import com.ss.android.ugc.core.screen.manufacturer.Hisense;
import com.ss.android.ugc.core.screen.manufacturer.Honor;
import com.ss.android.ugc.core.screen.manufacturer.Huawei;
import com.ss.android.ugc.core.screen.manufacturer.OPPO;
import com.ss.android.ugc.core.screen.manufacturer.OnePlus;
import com.ss.android.ugc.core.screen.manufacturer.VIVO;
import com.ss.android.ugc.core.screen.manufacturer.Xiaomi;

import java.util.Map;

import javax.inject.Provider;

public class DigHoleScreenModule {

    /**
     * Each provider method returns a new object on every call, so callers that need one shared
     * checker must keep it themselves.
     */
    public IDigHoleScreenChecker vivoDigHoleScreenChecker() {
        return new VIVO();
    }

    public IDigHoleScreenChecker oppoDigHoleScreenChecker() {
        return new OPPO();
    }

    public IDigHoleScreenChecker huaweiDigHoleScreenChecker() {
        return new Huawei();
    }

    public IDigHoleScreenChecker honorDigHoleScreenChecker() {
        return new Honor();
    }

    public IDigHoleScreenChecker xiaomiDigHoleScreenChecker() {
        return new Xiaomi();
    }

    public IDigHoleScreenChecker asusDigHoleScreenChecker() {
        return new Asus();
    }

    public IDigHoleScreenChecker hisenseDigHoleScreenChecker() {
        return new Hisense();
    }

    public IDigHoleScreenChecker onePlusDigHoleScreenChecker() {
        return new OnePlus();
    }

    /**
     * The manager looks keys up upper-cased and trimmed, so entries keyed any other way are never
     * chosen. The context goes straight to the checkers it consults during construction.
     */
    public IDigHoleScreenChecker digHoleScreenChecker(
            Context context,
            Map<String, Provider<IDigHoleScreenChecker>> checkerMap
    ) {
        return new DigHoleScreenCheckerManager(context, checkerMap);
    }
}
