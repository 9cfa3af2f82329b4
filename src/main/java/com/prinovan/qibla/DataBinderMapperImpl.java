/*
 * Registers the data binding mapper of the base adapters library as this module's one dependency,
 * so data binding consults it alongside this module's bindings.
 */
package com.prinovan.qibla;

import android.util.SparseIntArray;

import androidx.databinding.DataBinderMapper;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    private static final SparseIntArray EMPTY_SPARSE_ARRAY = new SparseIntArray(0);
    
    @Override
    public List collectDependencies() {
        final ArrayList list = new ArrayList<>(1);
        list.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return list;
    }
}
