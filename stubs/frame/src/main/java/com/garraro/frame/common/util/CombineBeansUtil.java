// Stand-in for the framework library: merging one bean's properties into another.
package com.garraro.frame.common.util;

import java.beans.PropertyDescriptor;
import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.BeanWrapper;
import org.springframework.beans.BeanWrapperImpl;

public class CombineBeansUtil {

    /**
     * Copies the readable, non-null properties of source onto the same-named writable properties
     * of target; the target keeps its own values where the source has null.
     */
    public static void copyBeans(Object source, Object target) {
        BeanWrapper src = new BeanWrapperImpl(source);
        List<String> nulls = new ArrayList<>();
        for (PropertyDescriptor pd : src.getPropertyDescriptors()) {
            if (src.isReadableProperty(pd.getName()) && src.getPropertyValue(pd.getName()) == null) {
                nulls.add(pd.getName());
            }
        }
        BeanUtils.copyProperties(source, target, nulls.toArray(new String[0]));
    }
}
