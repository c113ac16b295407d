/*
 * Feature-table access: insert one row, or fetch or delete all rows for a role and school code.
 */
package com.garnedor.intellinectsschool.intellitestschool.featuredb;

import java.util.List;

public interface FeatureDao {
    void deleteFeatures(String roleId, String schoolCode);

    List<FeatureData> getFeatures(String roleId, String schoolCode);

    void insertFeature(FeatureData featureData);
}
