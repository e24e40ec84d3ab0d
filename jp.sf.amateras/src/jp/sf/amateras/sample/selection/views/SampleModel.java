/*
 * Extends the name/address/phone model as a Properties view source with two properties, status and
 * eyesight, whose values live in a map keyed by property ID. The inherited name, address and phone
 * fields are not exposed as properties.
 */
package jp.sf.amateras.sample.selection.views;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.ui.views.properties.IPropertyDescriptor;
import org.eclipse.ui.views.properties.IPropertySource;
import org.eclipse.ui.views.properties.PropertyDescriptor;

/**
 * プロパティビューに体調と視力を提供するサンプルモデル
 * @see IPropertySource
 *
 */
public class SampleModel extends jp.sf.amateras.sample.view.model.SampleModel implements IPropertySource {

    /** プロパティID：体調*/
    public static final String P_STATUS = "status";
    /** プロパティID：視力*/
    public static final String P_EYESIGHT = "eyesight";

    /** プロパティ値*/
    private Map properties = new HashMap();

    /**
     * @see IPropertySource#getEditableValue()
     */
    public Object getEditableValue() {
        return this;
    }

    /**
     * プロパティディスクリプター
     * @see IPropertySource#getPropertyDescriptors()
     */
    public IPropertyDescriptor[] getPropertyDescriptors() {
        // A plain PropertyDescriptor creates no cell editor, so both rows show read-only in the
        // Properties view, and their values change only through setPropertyValue.
        return new IPropertyDescriptor[]{
                new PropertyDescriptor(P_STATUS, "体調"),
                new PropertyDescriptor(P_EYESIGHT, "視力")};
    }

    /**
     * @see IPropertySource#getPropertyValue(Object)
     */
    public Object getPropertyValue(Object id) {
        // Returns null for any ID that has not been set yet.
        return properties.get(id);
    }

    /**
     * @see IPropertySource#isPropertySet(Object)
     */
    public boolean isPropertySet(Object id) {
        // Always false, whatever the map holds.
        return false;
    }

    /**
     * @see IPropertySource#resetPropertyValue(Object)
     */
    public void resetPropertyValue(Object id) {
    }

    /**
     * @see IPropertySource#setPropertyValue(Object, Object)
     */
    public void setPropertyValue(Object id, Object value) {
        // Accepts any ID, not only the two described ones; a repeated ID overwrites its earlier
        // value.
        properties.put(id, value);
    }
}
