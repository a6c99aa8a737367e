// Stand-in for Forge's ModelData: extra model data (only the empty one).
package net.minecraftforge.client.model.data;

public final class ModelData {
    public static final ModelData EMPTY = new ModelData();

    private ModelData() {}
}
