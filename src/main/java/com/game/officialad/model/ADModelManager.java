package com.game.officialad.model;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds the ad slot lists from the ad list response, one map per ad type, keyed by group name.
 */
public class ADModelManager {

    private static ADModelManager instance = null;

    /**
     * A group name missing from a map gives null from get, not an empty list.
     */
    public Map<String, List<ADModel>> bannerMap = new HashMap<>();
    public Map<String, List<ADModel>> splashMap = new HashMap<>();
    public Map<String, List<ADModel>> interstitialMap = new HashMap<>();
    public Map<String, List<ADModel>> rewardVideoMap = new HashMap<>();
    public Map<String, List<ADModel>> feedMap = new HashMap<>();
    public Map<String, List<ADModel>> fullScreenVideoMap = new HashMap<>();

    /**
     * Synchronized, so two threads cannot both create an instance.
     */
    public static synchronized ADModelManager getInstance() {
        if (instance == null) {
            synchronized (ADModelManager.class) {
                if (instance == null) {
                    instance = new ADModelManager();
                }
            }
        }
        return instance;
    }
}
