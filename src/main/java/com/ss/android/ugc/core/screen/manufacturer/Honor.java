/*
 * Uses the Huawei check unchanged, since this class only subclasses it.
 */
package com.ss.android.ugc.core.screen.manufacturer;

public class Honor extends Huawei  {
}
