// Stand-in for the VR SDK's hotspot data class (UVHotspot), written for this project from its callers.
package com.renbelor.player;

public class UVHotspot {
    private final String id;
    private final int type;
    private String path;
    private int normalDrawId;
    private int selectedDrawId;

    public UVHotspot(String id, int type, String path, int normalDrawId, int selectedDrawId) {
        this.id = id;
        this.type = type;
        this.path = path;
        this.normalDrawId = normalDrawId;
        this.selectedDrawId = selectedDrawId;
    }

    public String getID() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getNormaldrawID() {
        return normalDrawId;
    }

    public void setNormaldrawID(int id) {
        normalDrawId = id;
    }

    public int getSelectedDrawID() {
        return selectedDrawId;
    }

    public void setSelectedDrawID(int id) {
        selectedDrawId = id;
    }
}
