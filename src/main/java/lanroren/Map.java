/*
 * Builds a one-dimensional board from an array of terrain codes. The constructor first creates ten
 * Terrain entries, each with a background image and optional boost or buffer Modifiers. It then
 * lays out one Tile per code, plus padding tiles at both ends. Callers reach tiles through
 * getTileAt and setObstacleAt, which shift the given index by one into the padded array. Each Tile
 * holds a Terrain shared by every tile of that kind, plus an optional Obstacle. The ghost methods
 * on Terrain and Obstacle return fresh copies, so an effect can be applied or altered without
 * changing the shared original.
 */
package lanroren;

import java.awt.Image;
import java.util.ArrayList;

public class Map {
    /**
     * Padded tile array; slot i holds the Tile whose TileNo is i.
     */
    private Tile[] MapTiles;
    /**
     * Indexed by the terrain codes found in MapData, 0 through 9.
     */
    private Terrain[] Terrains;
    /**
     * Read only in the constructor, where entries 0 to 3 supply names for terrain Affects lists,
     * so the array needs at least four animals.
     */
    private Animal[] Animals;
    private GraphicModule GM = new GraphicModule();
    /**
     * MapStart is 0 and MapEnd equals the number of terrain codes; neither counts the padding
     * slots.
     */
    protected int MapStart, MapEnd;
    
    public Map(int[] MapData, Animal[] Animals) {
        // Two leading and six trailing slots make the eight extra; the blueprint built below has
        // exactly this many entries.
        MapTiles = new Tile[(MapData.length + 8)];    // Extra tiles pad both ends of the map.
        MapStart = 0; MapEnd = MapData.length;
        this.Animals = Animals;
        
        {   // Initializing Terrains Available
            // Terrain is an inner class, so each entry belongs to this Map instance; an entry's
            // array position is the code MapData uses for it.
            Terrains = new Terrain[10];
            Terrains[0] = new Terrain("Grassland", "");
            // Each image is fetched by file name once here and then shared by every tile of that
            // terrain.
            Terrains[0].Background = GM.get("terrain_grassland.gif").getImage();
            Terrains[1] = new Terrain("River", "");
            Terrains[1].Background = GM.get("terrain_river.gif").getImage();
            Modifier RiverBoost = new Modifier();
            RiverBoost.setName    ( "River Boost"  );
            RiverBoost.setInfo    ( "Field Resistance is increased by 40%" );
            // Modifier values are strings of an operator and an amount, so "+40" adds 40 rather
            // than setting the value to 40.
            RiverBoost.ResistanceToFieldModifier = "+40";
            Terrains[1].BoostMod = RiverBoost;
            Terrains[2] = new Terrain( "Rainforest", "" );
            Terrains[2].Background = GM.get("terrain_rainforest.gif").getImage();
            Modifier RainForestBoost = new Modifier();
            RainForestBoost.setName    ( "Rainforest Boost"  );
            RainForestBoost.setInfo    ( "Field Resistance is increased by 60%" );
            RainForestBoost.ResistanceToFieldModifier = "+60";
            Modifier RainForestBuffer = new Modifier();
            RainForestBuffer.setName    ( "Rainforest Buffer"  );
            RainForestBuffer.setInfo    ( "Movement is reduced by 1 at the beginning of each turn" );
            RainForestBuffer.MovementModifier = "-1";
            Terrains[2].BoostMod = RainForestBoost;    
            Terrains[2].BufferMod = RainForestBuffer;
            Terrains[3] = new Terrain( "Cave", "" );
            Terrains[3].Background = GM.get("terrain_cave.gif").getImage();
            Modifier CaveBuffer = new Modifier();
            CaveBuffer.setName    ( "Cave Buffer"  );
            CaveBuffer.setInfo    ( "All Resistances are dropped to 0" );
            // "=0" sets each resistance to zero instead of adjusting it.
            CaveBuffer.ResistanceToFieldModifier = "=0";
            CaveBuffer.ResistanceToTripModifier = "=0";
            CaveBuffer.ResistanceToEncounterModifier = "=0";
            Terrains[3].BufferMod = CaveBuffer;
            Terrains[4] = new Terrain( "Savannah", "" );
            Terrains[4].Background = GM.get("terrain_savannah.gif").getImage();
            // Affects lists animal names for this terrain; terrains not given a list keep the
            // empty array from the Terrain constructor.
            Terrains[4].Affects = new String[] { Animals[0].getName(), Animals[1].getName(), Animals[2].getName() };
            Modifier SavannahBoost = new Modifier();
            SavannahBoost.setName    ( "Savannah Boost"  );
            SavannahBoost.setInfo    ( "Encounter Resistance is increased by 40%" );
            SavannahBoost.ResistanceToEncounterModifier = "+40";
            Terrains[4].BoostMod = SavannahBoost;
            Terrains[5] = new Terrain( "Desert", "" );
            Terrains[5].Background = GM.get("terrain_desert.gif").getImage();
            Modifier DesertBuffer = new Modifier();
            DesertBuffer.setName    ( "Desert Buffer"  );
            DesertBuffer.setInfo    ( "Stamina Cost is increased by 1" );
            DesertBuffer.StaminaCostModifier = "+1";
            Terrains[5].BufferMod = DesertBuffer;
            Terrains[6] = new Terrain("Volcano", "");
            Terrains[6].Background = GM.get("terrain_volcano.gif").getImage();
            Modifier VolcanoBuffer = new Modifier();
            VolcanoBuffer.setName    ( "Volcano Buffer"  );
            VolcanoBuffer.setInfo    ( "Movement is decreased by 1 at the beginning of each turn" );
            VolcanoBuffer.MovementModifier = "-1";
            Terrains[6].BufferMod = VolcanoBuffer;
            Terrains[7] = new Terrain( "Mountain", "" );
            Terrains[7].Background = GM.get("terrain_mountain.gif").getImage();
            Modifier MountainBuffer = new Modifier();
            MountainBuffer.setName    ( "Mountain Buffer"  );
            MountainBuffer.setInfo    ( "Stamina Cost is increased by 1" );
            MountainBuffer.StaminaCostModifier = "+1";
            Terrains[7].BufferMod = MountainBuffer;            
            Terrains[8] = new Terrain( "Boreal Forest", "" );
            Terrains[8].Background = GM.get("terrain_boreal.gif").getImage();
            Terrains[8].Affects = new String[] { Animals[3].getName() };
            Modifier BorealBoost = new Modifier();
            BorealBoost.setName    ( "Boreal Boost"  );
            BorealBoost.setInfo    ( "Movement is increased by 1 at the beginning of each turn" );
            BorealBoost.MovementModifier = "+1";
            Modifier BorealBuffer = new Modifier();
            BorealBuffer.setName    ( "Boreal Buffer"  );
            BorealBuffer.setInfo    ( "Movement is reduced by 1 at the beginning of each turn" );
            BorealBuffer.MovementModifier = "-1";            
            // Boreal Forest carries both a +1 movement boost and a -1 movement buffer on the same
            // field.
            Terrains[8].BoostMod = BorealBoost;
            Terrains[8].BufferMod = BorealBuffer;
            Terrains[9] = new Terrain( "Glacier", "" );
            Terrains[9].Background = GM.get("terrain_glacier.gif").getImage();
            Modifier GlacierBuffer = new Modifier();
            GlacierBuffer.setName    ( "Glacier Buffer"  );
            GlacierBuffer.setInfo    ( "Movement is reduced by 1 at the beginning of each turn. Stamina drops by 2 at the beginning of each turn" );
            GlacierBuffer.MovementModifier = "-1";
            GlacierBuffer.StaminaModifier = "-2";            
            Terrains[9].BufferMod = GlacierBuffer;
        }
        
        // The padding tiles repeat the terrain of the map's edges.
        ArrayList<String> BluePrint = new ArrayList<>();
        // Two copies of the first code form the front padding, so the first real code lands in
        // slot 2.
        BluePrint.add(MapData[0] + "");
        BluePrint.add(MapData[0] + "");
        for(int i = 0; i < MapData.length; i++)
            BluePrint.add(MapData[i] + "");
        // Six copies of the last code fill the trailing padding; for three codes the list has 2 +
        // 3 + 6 = 11 entries, matching the array length.
        for(int i = 0; i < 6; i++)
            BluePrint.add(MapData[MapData.length - 1] + "");
        
        for(int i = 0; i < BluePrint.size(); i++) {
            // Codes round-trip through strings; a code outside 0 to 9 throws an
            // ArrayIndexOutOfBoundsException here.
            int terrainIndex = Integer.parseInt(BluePrint.get(i));
            // Each Tile's number is its padded slot, not the index a caller passes to getTileAt.
            MapTiles[i] = new Tile(i, Terrains[terrainIndex]);
        }
    }
    
    /**
     * Shifts by one into the padded array, so index 0 gives slot 1, a leading pad with the first
     * terrain, and the first real code is at index 1. For three codes, getTileAt(3) returns slot
     * 4, the last real code, and valid indexes run from -1 to 9.
     */
    protected Tile getTileAt(int index) {
        return MapTiles[index + 1]; 
    }
    /**
     * Uses the same one-slot shift as getTileAt; passing null clears the obstacle.
     */
    protected void setObstacleAt(int index, Obstacle obs) {
        MapTiles[index + 1].setObstacle(obs);
    }
    
    /**
     * Subclass representing a Tile on the Map. Has a tile number for easy reference, a terrain for easy access, and an obstacle attribute that's set to null
     * when there is no obstacle on the tile. 
     */
    public class Tile {
        /**
         * Slot in the padded array, one more than the index passed to getTileAt.
         */
        private int TileNo;
        private Terrain Terra;
        private Obstacle Obs;
        
        public Tile(int index, Terrain terrain) {
            this.TileNo = index;
            this.Terra = terrain;
            this.Obs = null;
        }
        
        protected int getTileIndex() {
            return this.TileNo;
        }
        protected Terrain getTerrain() {
            return this.Terra;
        }
        /**
         * A null Obs means the tile has no obstacle.
         */
        protected boolean hasObstacle() {
            if(Obs == null)
                return false;
            return true;
        }
        protected Obstacle getObstacle() {
            return this.Obs;
        }
        
        protected void setObstacle(Obstacle obstacle) {
            this.Obs = obstacle;
        }
    }
    
    /**
     * Subclass representing an Obstacle that appears on Tiles. An obstacle has a name, a type, an info, and two modifier
     * attributes: TurnDelay and StaminaDrop.
     */
    public static class Obstacle {
        /**
         * Type codes passed to the constructor and returned by getType.
         */
        public static final int OBSTACLE_FIELD = 0,
                                OBSTACLE_TRIP = 1,
                                OBSTACLE_ENCOUNTER = 2;
        private String Name = "???", Info = "???"; 
        private int Type;
        /**
         * Set directly by callers after construction; both start at zero.
         */
        protected int TurnDelay = 0, StaminaDrop = 0;
        
        public Obstacle(String name, String info, int type) {
            this.Name = name;
            this.Info = info;
            this.Type = type;
        }
        
        /**
         * Copies name, info, type and both amounts into a new Obstacle, so the copy can be changed
         * without touching this one.
         */
        protected Obstacle ghost() {
            Obstacle o = new Obstacle(this.Name, this.Info, this.Type);
            o.TurnDelay = this.TurnDelay; o.StaminaDrop = this.StaminaDrop; return o;
        }
        
        protected int getType() {
            return this.Type;
        }
        protected String getName() { return this.Name; }
    }
    
    /**
     * Subclass representing a terrain object. Terrains will have a variety of attributes:
     *    BoostMod       -- The boost effect of the terrain.
     *    BufferMod      -- The buffer effect of the terrain.
     *    Affects        -- The names of the animals listed for the terrain.
     *    Background     -- The image background of the tile.
     */
    public class Terrain {
        private String Name = "???", Info = "???";
        /**
         * Either may stay null; Grassland has neither, and several terrains have only one of the
         * two.
         */
        protected Modifier BoostMod = null, BufferMod = null;
        protected String[] Affects;
        private Image Background;
        
        public Terrain(String name, String info) {
            this.Name = name; this.Info = info; this.Affects = new String[]{};
        }
        
        protected String getName() { return this.Name; }
        protected Image getImage() { return this.Background; }
        
        /**
         * Dereferences BoostMod, so the terrain must have one. Copies name, info and the seven
         * modifier strings; target, duration and activation phase keep Modifier's defaults.
         */
        protected Modifier getBoostGhost() {
            Modifier Ghost = new Modifier();
            Ghost.setName(this.BoostMod.getName());
            Ghost.setInfo(this.BoostMod.getInfo());
            Ghost.MovementModifier = this.BoostMod.MovementModifier;
            Ghost.StaminaCostModifier = this.BoostMod.StaminaCostModifier;
            Ghost.StaminaModifier = this.BoostMod.StaminaModifier;
            Ghost.TurnDelayModifier = this.BoostMod.TurnDelayModifier;
            Ghost.ResistanceToFieldModifier = this.BoostMod.ResistanceToFieldModifier;
            Ghost.ResistanceToTripModifier = this.BoostMod.ResistanceToTripModifier;
            Ghost.ResistanceToEncounterModifier = this.BoostMod.ResistanceToEncounterModifier;
            return Ghost;
        }
        /**
         * Same copy as getBoostGhost, taken from BufferMod, which must be non-null.
         */
        protected Modifier getBufferGhost() {
            Modifier Ghost = new Modifier();
            Ghost.setName(this.BufferMod.getName());
            Ghost.setInfo(this.BufferMod.getInfo());
            Ghost.MovementModifier = this.BufferMod.MovementModifier;
            Ghost.StaminaCostModifier = this.BufferMod.StaminaCostModifier;
            Ghost.StaminaModifier = this.BufferMod.StaminaModifier;
            Ghost.TurnDelayModifier = this.BufferMod.TurnDelayModifier;
            Ghost.ResistanceToFieldModifier = this.BufferMod.ResistanceToFieldModifier;
            Ghost.ResistanceToTripModifier = this.BufferMod.ResistanceToTripModifier;
            Ghost.ResistanceToEncounterModifier = this.BufferMod.ResistanceToEncounterModifier;
            return Ghost;
        }
    }
}
