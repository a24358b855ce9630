// Stand-in for the interwork SDK: an ability intent; j0 sets the target element.
package com.huawei.harmonyos.interwork.base.content;

import com.huawei.harmonyos.interwork.base.bundle.ElementName;

public class Intent {
    private ElementName element;

    public Intent j0(ElementName element) {
        this.element = element;
        return this;
    }

    public ElementName getElement() {
        return element;
    }
}
