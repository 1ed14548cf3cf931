package decoder;

/**
 * One player implementation the app can decode with: its plan id (PlayApp.DecoderPlanId), the
 * class name of the player and a description.
 */
public class DecoderPlan {

    private final int idNumber;
    private final String classPath;
    private final String desc;

    public DecoderPlan(int idNumber, String classPath, String desc) {
        this.idNumber = idNumber;
        this.classPath = classPath;
        this.desc = desc;
    }

    public DecoderPlan(int idNumber, String classPath) {
        this(idNumber, classPath, classPath);
    }

    public int getIdNumber() {
        return idNumber;
    }

    public String getClassPath() {
        return classPath;
    }

    public String getDesc() {
        return desc;
    }

    @Override
    public String toString() {
        return "id = " + idNumber + ", classPath = " + classPath + ", desc = " + desc;
    }
}
