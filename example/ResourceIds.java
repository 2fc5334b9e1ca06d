// A caller compiled against both R classes: prints a few resource ids from each.
// Run after `mvn -B test`: java -cp target/classes example/ResourceIds.java
public class ResourceIds {
    /**
     * Each line pairs a hand-written label with the field it names, so renaming a resource means
     * changing both arguments on that line. The ids come from the two R classes, which must be on
     * the classpath.
     */
    public static void main(String[] args) {
        print("com.sy4399.mjms.R.layout.activity_unity_test", com.sy4399.mjms.R.layout.activity_unity_test);
        print("com.sy4399.mjms.R.string.app_name", com.sy4399.mjms.R.string.app_name);
        print("com.sy4399.mjms.R.id.fn_btn_login", com.sy4399.mjms.R.id.fn_btn_login);
        print("com.sy4399.mjms.R.id.fn_btn_pay", com.sy4399.mjms.R.id.fn_btn_pay);
        print("com.sy4399.mjms.R.drawable.app_icon", com.sy4399.mjms.R.drawable.app_icon);
        print("com.sy4399.mjqcydcs.R.string.fnsdk_demo_app_name", com.sy4399.mjqcydcs.R.string.fnsdk_demo_app_name);
        print("com.sy4399.mjqcydcs.R.id.fn_btn_login", com.sy4399.mjqcydcs.R.id.fn_btn_login);
        print("com.sy4399.mjqcydcs.R.id.fn_btn_exit", com.sy4399.mjqcydcs.R.id.fn_btn_exit);
        print("com.sy4399.mjqcydcs.R.id.root", com.sy4399.mjqcydcs.R.id.root);
        print("com.sy4399.mjqcydcs.R.drawable.unity_static_splash", com.sy4399.mjqcydcs.R.drawable.unity_static_splash);
    }

    private static void print(String name, int id) {
        // The format pads the id to eight hex digits, so 0x7f030000 prints in full and a small id
        // such as 1 prints as 0x00000001. A negative int prints as its two's-complement bits.
        System.out.printf("%s = 0x%08x%n", name, id);
    }
}
