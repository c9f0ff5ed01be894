/*
 * Empty content-provider stub that inherits everything from StubBaseProvider.
 */
package com.bytedance.frameworks.plugin.stub.p2;

import com.bytedance.frameworks.plugin.stub.StubBaseProvider;

public class StubContentProvider extends StubBaseProvider {

}
