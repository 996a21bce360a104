package app.team.constant;

/**
 * Team的角色常量
 */
public interface TeamFlagConstants {
    /**
     * 代理
     */
    int ZERO = 0;
    /**
     * CEO(老号)
     */
    @Deprecated
    int TWO = 2;
    /**
     * CEO(新生成的CEO)
     */
    int FOUR = 4;
    /**
     * 管理
     */
    int EIGHT = 8;
}
