package com.garnedor.intellinectsschool.intellitestschool.featuredb;

import java.util.List;

public interface FeatureDao {
    /**
     * Wherever two strings are taken, they are role id, then school code.
     */
    void deleteFeatures(String str, String str2);

    List<FeatureData> getFeatures(String str, String str2);

    void insertFeature(FeatureData featureData);
}
