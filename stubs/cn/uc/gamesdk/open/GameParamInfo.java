// Stand-in for the UC game SDK (sign-in and billing, not rebuilt here): the game's id and
// orientation, given to init.
package cn.uc.gamesdk.open;

public class GameParamInfo {
    private int gameId;
    private UCOrientation orientation;

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    public void setOrientation(UCOrientation orientation) {
        this.orientation = orientation;
    }

    @Override
    public String toString() {
        return "gameId=" + gameId + ", orientation=" + orientation;
    }
}
